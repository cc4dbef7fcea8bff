/*
 * Shows a loop's top topics and users in one PullListView, using the loop id from the hosting
 * RingDetailActivity. onCreateView stores a weak reference for the static handler and builds the
 * list and adapter over the shared topics and users lists. It then requests the topics and, for a
 * logged-in user, the first page of users. TopicListCallback and UserListCallback fill those lists
 * and send message codes. LatestRingHandler turns these codes into adapter redraws and indicator
 * resets.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.TopicUserListAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.entity.YTopic;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LatestRingFragment extends BaseFragment {

    private View rootView;

    /**
     * Static, so the callbacks can reach the UI without holding the fragment; every instance of
     * this fragment shares it.
     */
    static Handler handler = new LatestRingHandler();

    /**
     * A weak reference, so the static handler does not keep a destroyed fragment alive; it is set
     * in onCreateView.
     */
    static WeakReference<LatestRingFragment> instance;

    PullListView listView;

    private int loopId;

    MyApplication app;

    /**
     * The next user page to request. It starts at 1, returns to 1 on refresh and is raised by
     * UserListCallback after each success.
     */
    int pageIndex = 1;

    List<YTopic> topics;

    List<YUser> users;

    TopicUserListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        instance = new WeakReference<>(this);
        app = (MyApplication) getActivity().getApplication();
        rootView = inflater.inflate(R.layout.fragment_lastest, container, false);
        // initListView must run before the requests, because it creates topics, users and adapter,
        // which the callbacks write to.
        initListView();
        // The host must be a RingDetailActivity, or this cast throws ClassCastException.
        loopId = ((RingDetailActivity) getActivity()).getLoop().getLoopId();
        loadTopics();
        if (app.isLoggedIn()) {
            loadUsers();
        } else {
            showToast("登陆后才能发现身边的同友哦");
        }
        return rootView;
    }

    private void loadTopics() {
        showLoading("");
        RequestParams params = new RequestParams();
        params.put("loopid", loopId + "");
        sendRequest(new TopicListCallback(this, params, HttpUtil.SERVER + "/loop/dispalytoptopic"), 0);
    }

    final void loadUsers() {
        RequestParams params = new RequestParams();
        params.put("loopid", loopId + "");
        params.put("page", pageIndex + "");
        // Ten users per page, so with pageIndex 3 the request asks for the third group of ten.
        params.put("pagesize", "10");
        // Reads the logged-in user's location, so onCreateView and LatestPullListener check
        // isLoggedIn before calling.
        params.put("latitude", app.getYUser().getLatitude() + "");
        params.put("longitude", app.getYUser().getLongitude() + "");
        sendRequest(new UserListCallback(this, params, HttpUtil.SERVER + "/loop/dispalyfriend"), 0);
    }

    private void initListView() {
        listView = (PullListView) rootView.findViewById(R.id.list_bottom);
        listView.setPullDownEnabled(true);
        listView.setPullUpEnabled(true);
        listView.getHeader().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
        listView.getFooter().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
        listView.setRefreshListener(new LatestPullListener(this));

        listView.setOnItemClickListener(new UserItemClickListener(this));
        topics = new ArrayList<>();
        users = new ArrayList<>();
        adapter = new TopicUserListAdapter(getActivity(), users, topics);
        listView.setAdapter(adapter);
    }
}

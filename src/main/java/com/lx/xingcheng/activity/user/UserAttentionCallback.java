/*
 * Fragment listing the users the current user follows. Each onResume shows the loading dialog and
 * sends a /focuson/myfocuson request. The request's UserAttentionLoadCallback posts results to the
 * static UserAttentionHandler. That handler reaches this fragment through the weak reference set
 * in onCreateView and fills users, the adapter and the two layouts. onUserRemoved expects the row
 * to be gone from users already. It refreshes the view, then sends the unfollow request, and a
 * failed unfollow makes the handler reload the whole list.
 */
package com.lx.xingcheng.activity.user;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.UserListAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注：关注的用户。列表中删除一个用户即取消对他的关注
 */
public class UserAttentionCallback extends BaseFragment {

    /**
     * The handler returns at once when the referent has been collected, so late replies are
     * dropped instead of touching a dead fragment.
     */
    static WeakReference<UserAttentionCallback> instance; // 弱引用，防止fragment不能回收
    /**
     * Shared with the load and remove callbacks, which hold no fragment reference and post here
     * instead.
     */
    static Handler handler = new UserAttentionHandler();

    private MyApplication app;
    private View rootView;

    // 关注的用户列表
    private PullListView listView;
    UserListAdapter adapter;
    /**
     * This is the same list object the adapter was given. The handler clears and refills it rather
     * than replacing it, so notifyDataSetChanged shows the new rows.
     */
    List<YUser> users = new ArrayList<YUser>();

    LinearLayout noUserLayout; // 没有关注用户时的布局
    LinearLayout userLayout; // 有用户列表的布局

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Set again on each view creation so the handler reaches the fragment whose views are
        // current.
        instance = new WeakReference<UserAttentionCallback>(this);
        rootView = inflater.inflate(R.layout.fragment_myattention_user,
                container, false);
        app = (MyApplication) getActivity().getApplication();

        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is shown before every load, and each handler case for a load result (1, 2, 3
        // and 6) dismisses it.
        showLoading("");
        loadUsers();
    }

    private void initViews() {
        noUserLayout = (LinearLayout) rootView.findViewById(R.id.myattention_nouser);
        userLayout = (LinearLayout) rootView.findViewById(R.id.myattention_userlist);

        listView = (PullListView) rootView.findViewById(R.id.alist);
        // The adapter receives the users list itself plus this fragment.
        adapter = new UserListAdapter(users, getActivity(), this);

        // Both pull gestures are off, yet the header still takes position 0, which is why the item
        // listener subtracts one.
        listView.setPullDownEnabled(false);
        listView.setPullUpEnabled(false);
        listView.getHeader().setProgressDrawable(
                getResources().getDrawable(R.drawable.progress_circular));
        listView.getFooter().setProgressDrawable(
                getResources().getDrawable(R.drawable.progress_circular));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new UserAttentionItemClickListener(this));
    }

    /**
     * 加载关注的用户：/focuson/myfocuson
     */
    void loadUsers() {
        RequestParams params = new RequestParams();
        // app.getYUser() must be set here. The numeric id is sent as text and the password goes
        // with every request.
        params.put("userid", app.getYUser().getId() + "");
        params.put("password", app.getYUser().getPassword());
        sendRequest(new UserAttentionLoadCallback(params, HttpUtil.SERVER + "/focuson/myfocuson"), 0);
    }

    /**
     * 列表中删除了一个用户（已从列表移除），取消对他的关注：/focuson/cancelfocusonuser
     */
    public void onUserRemoved(int userId, int position) {
        // users is already one shorter here. The view updates before the server answers, so if the
        // request fails, handler case 5 reloads the list to bring the row back.
        adapter.notifyDataSetChanged();
        if (users.isEmpty()) {
            userLayout.setVisibility(View.GONE);
            noUserLayout.setVisibility(View.VISIBLE);
        }
        RequestParams params = new RequestParams();
        params.put("userid", app.getYUser().getId() + "");
        params.put("password", app.getYUser().getPassword());
        // userId is the followed user's id, sent as "id".
        params.put("id", userId + "");
        sendRequest(new UserAttentionRemoveCallback(params, HttpUtil.SERVER + "/focuson/cancelfocusonuser"), 0);
    }
}

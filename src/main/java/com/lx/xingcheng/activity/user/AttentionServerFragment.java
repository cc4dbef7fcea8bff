/*
 * Shows the service providers the logged-in user follows, reloading them each time the fragment
 * resumes. onCreateView stores a weak reference to the fragment in the static instance field and
 * inflates the layout. initViews binds the two alternative layouts and gives the adapter the
 * shared providers list. onResume empties that list, shows a loading indicator and posts the
 * user's id and password to the followed-provider endpoint through sendRequest with a
 * FocusedProviderLoadCallback. Filling the list and refreshing the adapter therefore happen in
 * code reached through the callback and the static handler, not in this class.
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
import com.lx.xingcheng.adapter.ProviderAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.utils.SharedPreferencesUtil;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注：关注的服务商
 */
public class AttentionServerFragment extends BaseFragment {

    /**
     * Static so that static code such as the handler can reach the live fragment. Because the
     * reference is weak, get() returns null once the fragment has been collected, and readers must
     * allow for that.
     */
    static WeakReference<AttentionServerFragment> instance; // 弱引用，防止fragment不能回收
    static Handler handler = new FocusedProviderHandler();

    private MyApplication app;

    // 关注的服务商列表
    private PullListView listView;
    ProviderAdapter serverAdapter;

    private View rootView;

    /**
     * This same list object is handed to the adapter in initViews, and onResume clears it in place
     * rather than replacing it.
     */
    List<YProvider> providers = new ArrayList<YProvider>(); // 服务商列表

    /**
     * Neither of these two layouts is shown or hidden anywhere in this class; they are only looked
     * up in initViews.
     */
    LinearLayout noServerLayout; // “暂时没有关注的服务商”布局
    LinearLayout serverLayout; // 有服务商列表的布局

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        instance = new WeakReference<AttentionServerFragment>(this);
        rootView = inflater.inflate(R.layout.fragment_myattention_server,
                container, false);
        SharedPreferencesUtil.clear(getActivity());
        app = (MyApplication) getActivity().getApplication();

        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts the reload from an empty list.
        providers.clear();
        showLoading("");
        loadServers();
    }

    private void initViews() {
        noServerLayout = (LinearLayout) rootView
                .findViewById(R.id.myattention_noserver);
        serverLayout = (LinearLayout) rootView
                .findViewById(R.id.myattention_server);

        listView = (PullListView) rootView.findViewById(R.id.alist);
        serverAdapter = new ProviderAdapter(providers, getActivity());

        // Both pull gestures are switched off, so the reload in onResume is the only refresh path
        // in this class.
        listView.setPullDownEnabled(false);
        listView.setPullUpEnabled(false);
        listView.getHeader().setProgressDrawable(
                getResources().getDrawable(R.drawable.progress_circular));
        listView.getFooter().setProgressDrawable(
                getResources().getDrawable(R.drawable.progress_circular));
        listView.setAdapter(serverAdapter);

        listView.setOnItemClickListener(new FocusedProviderItemClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * 加载关注的服务商
     */
    private void loadServers() {
        RequestParams params = new RequestParams();

        // 用户id和密码
        Integer uid = app.getYUser().getId();
        String pwd = app.getYUser().getPassword();
        // The id is sent as decimal text, and the password is sent exactly as the user object
        // stores it.
        params.put("userid", uid + "");
        params.put("password", pwd);

        String url = HttpUtil.SERVER + "/focuson/myfocusonpro";
        // The callback receives the fragment, the parameters and the URL, so it can deliver the
        // result back to this fragment.
        sendRequest(new FocusedProviderLoadCallback(this, params, url),
                0);
    }
}

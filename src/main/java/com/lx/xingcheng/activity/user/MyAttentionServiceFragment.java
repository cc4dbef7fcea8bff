/*
 * Shows the services the signed-in user follows, switching between a list and an empty-state
 * layout. Each onResume clears the services list, shows the loading indicator, and posts the
 * user's id and password to /focuson/myfocusonser through MyAttentionServiceLoadCallback. Results
 * come back as messages to the static handler, a MyAttentionServiceHandler. It finds this fragment
 * through fragmentRef and updates the layouts and the adapter. fragmentRef is set in onCreateView,
 * which the fragment lifecycle runs before onResume sends the request.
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
import com.lx.xingcheng.adapter.ServiceListAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YServices;
import com.lx.xingcheng.utils.SharedPreferencesUtil;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * - 我的关注--服务
 */
public class MyAttentionServiceFragment extends BaseFragment {
    private MyApplication app;
    // 没有关注任何服务时的界面
    LinearLayout noServiceLayout;
    // 已经关注服务时的页面
    LinearLayout serviceLayout;
    // 关注的服务列表
    List<YServices> services = new ArrayList<YServices>();
    // 关注的服务列表控件
    private PullListView listView;
    /**
     * Built in initViews over services; the handler calls notifyDataSetChanged on it once a load
     * succeeds.
     */
    ServiceListAdapter adapter;
    /**
     * Weak, so the static handler does not keep a destroyed fragment alive; the handler returns
     * early when get() yields null.
     */
    static WeakReference<MyAttentionServiceFragment> fragmentRef;
    static Handler handler = new MyAttentionServiceHandler();// 处理消息Handler
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_myattention_service, container, false);
        fragmentRef = new WeakReference<MyAttentionServiceFragment>(this);

        SharedPreferencesUtil.clear(getActivity());
        app = (MyApplication) getActivity().getApplication();

        initViews();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before each reload, so entries from an earlier visit are dropped before the new
        // request goes out.
        services.clear();
        showLoading("");
        loadServices();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // 初始化组件
    private void initViews() {
        noServiceLayout = (LinearLayout) rootView.findViewById(R.id.myattention_noservice);
        serviceLayout = (LinearLayout) rootView.findViewById(R.id.myattention_service);
        // 服务列表
        listView = (PullListView) rootView.findViewById(R.id.alist);
        adapter = new ServiceListAdapter(services, getActivity());
        // Both pull gestures are off, so in this code the list reloads only through onResume.
        listView.setPullDownEnabled(false);
        listView.setPullUpEnabled(false);
        listView.getHeader().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
        listView.getFooter().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyAttentionServiceItemClickListener(MyAttentionServiceFragment.this));
    }

    // 加载相关的服务
    private void loadServices() {
        RequestParams params = new RequestParams();
        // Reads the user from MyApplication on every load. The id is sent as text, so 42 becomes
        // "42".
        Integer id = app.getYUser().getId();
        String password = app.getYUser().getPassword();
        params.put("userid", id + "");
        params.put("password", password);
        RequestInfo callback = new MyAttentionServiceLoadCallback(MyAttentionServiceFragment.this, params, HttpUtil.SERVER + "/focuson/myfocusonser");
        MyAttentionServiceFragment.this.sendRequest(callback, 0);
    }
}

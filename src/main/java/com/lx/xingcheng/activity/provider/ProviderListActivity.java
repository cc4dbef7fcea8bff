/*
 * Lists the providers of one service type, given by the type_id extra, and asks the server for
 * them once in onCreate. The list view has pulling turned off, and a single ProviderAdapter is
 * built over the initially empty providers list. The request callback, item-click listener and
 * navigation listeners are each built with this activity.
 */
package com.lx.xingcheng.activity.provider;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.ProviderAdapter;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 某一种类型的服务者列表
 */

public class ProviderListActivity extends MyFragmentActivity {
    /**
     * Set in onCreate and replaced by each new instance; the weak reference does not keep a
     * finished activity alive.
     */
    static WeakReference<ProviderListActivity> activityRef;
    static Handler handler = new ProviderListHandler();
    private Intent intent;  //这个Intent为上个页面传过来的数据
    private int typeId;     //存放服务类型Id
    ProviderAdapter adapter;
    List<YProvider> providers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.provider_list_activity);
        activityRef = new WeakReference<>(this);

        intent = getIntent();
        // A missing extra gives 0, which skips the request and only shows a toast.
        typeId = intent.getIntExtra("type_id", 0);
        adapter = new ProviderAdapter(providers, this);
        PullListView listView = (PullListView)findViewById(R.id.providerListView);
        // With both pull directions off, onCreate is the only place this activity starts a load.
        listView.setPullDownEnabled(false);
        listView.setPullUpEnabled(false);
        listView.getHeader().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ProviderListItemClickListener(this));
        // Only a positive id shows the loading indicator and starts the request.
        if(typeId > 0) {
            showLoading("");
            loadProviders();
        } else {
            showToast("\u6ca1\u6709\u8be5\u7c7b\u578b\u670d\u52a1\u8005");
        }

        ((RelativeLayout)findViewById(R.id.prviderList_back)).setOnClickListener(
                new ProviderListCloseListener(this));
        ((TextView)findViewById(R.id.textview_login_title)).setOnClickListener(
                new ProviderListToMainListener(this));
    }

    /**
     * 获取该服务中有哪些服务者
     */
    private void loadProviders() {
        RequestParams params = new RequestParams();
        // The type id goes as the string parameter id.
        params.put("id", typeId + "");
        sendRequest(new ProviderListRequestCallback(this, params,
                HttpUtil.SERVER + "/combination/findprobyBigclassification"), 0);
    }

}

package com.lx.xingcheng.activity.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YProvider;

import java.util.List;

class ProviderListCallback extends RequestInfo {
    final HomePageProviderListActivity activity;

    ProviderListCallback(HomePageProviderListActivity activity, RequestParams params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        super.onSuccess(json);
        System.out.println("-json " + json);
        List<YProvider> nitems = JSON.parseArray(json.getJSONArray(
                "YProvider").toJSONString(), YProvider.class);
        // The handler appends them on the UI thread, because each request fetches the next page.
        // pageNumber advances only on success, so a failed page keeps its number.
        activity.pageNumber++;
        HomePageProviderListActivity.handler
                .obtainMessage(1, nitems).sendToTarget();
    }

    @Override
    public void onFailure() {
        super.onFailure();
        // Codes 2 and 3 let the handler stop the loading indicators without touching the data.
        HomePageProviderListActivity.handler
                .sendEmptyMessage(2);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        HomePageProviderListActivity.handler
                .sendEmptyMessage(3);
    }
}

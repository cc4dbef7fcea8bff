/*
 * Receives the hot-provider response for HomePageFragment, replaces the fragment's providers with
 * it, and posts message 101 so HomePageHandler redraws the list and ends the pull-down refresh.
 */
package com.lx.xingcheng.activity.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YProvider;

import java.util.List;

class HotProviderCallback extends RequestInfo {
    final HomePageFragment fragment;
    HotProviderCallback(HomePageFragment fragment, RequestParams params, String url){
        super(params, url);
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(JSONObject json) {
        super.onSuccess(json);
        List<YProvider> nitems = JSON.parseArray(json.getJSONArray(
                "YProvider").toJSONString(), YProvider.class);
        // The list is cleared and refilled rather than reassigned, because the adapter holds this
        // same list object.
        fragment.providers.clear();
        fragment.providers.addAll(nitems);
        HomePageFragment.handler
                .sendEmptyMessage(101);
    }

    @Override
    public void onFailure() {
        super.onFailure();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
    }
}

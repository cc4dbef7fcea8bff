/*
 * Parses the service query response for ProviderFragment2 and posts it to the fragment's static
 * handler as message 1 with the list. Failure posts 2 and error posts 3, and neither of them
 * changes the page.
 */
package com.lx.xingcheng.activity.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YServices;

import java.util.List;

class ServicesCallback extends RequestInfo {
    final ProviderFragment2 fragment;

    ServicesCallback(ProviderFragment2 fragment, RequestParams params, String url) {
        super(params, url);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        List list = JSON.parseArray(object.getJSONArray("YServices").toJSONString(), YServices.class);
        // The page advances on every success, whatever the list size, so a load-more after page 2
        // has loaded asks for page 3.
        ++this.fragment.page;
        ProviderFragment2.handler.obtainMessage(1, list).sendToTarget();
    }

    @Override
    public void onFailure() {
        super.onFailure();
        ProviderFragment2.handler.sendEmptyMessage(2);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        ProviderFragment2.handler.sendEmptyMessage(3);
    }
}

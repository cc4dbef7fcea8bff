/*
 * Fetches the provider list and parses its "YProvider" array into YProvider objects. The result
 * goes to the list activity's handler as what code 1, with the list in obj. Failure posts code 2
 * and error posts code 3, so the handler can tell the two apart.
 */
package com.lx.xingcheng.activity.provider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YProvider;

import java.util.List;

class ProviderListRequestCallback extends RequestInfo{
    final ProviderListActivity activity;
    ProviderListRequestCallback(ProviderListActivity activity, RequestParams params, String url){
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        // The array is serialised back to a string so that JSON.parseArray can build typed
        // YProvider objects from it.
        String providers = jsonObject.getJSONArray("YProvider").toJSONString();
        List<YProvider> temp = JSON.parseArray(providers, YProvider.class);
        // The handler appends them on the UI thread, where the list reads them.
        activity.handler.obtainMessage(1, temp).sendToTarget();
    }

    @Override
    public void onFailure() {
        super.onFailure();
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onError(String string) {
        super.onError(string);
        activity.handler.sendEmptyMessage(3);
    }
}

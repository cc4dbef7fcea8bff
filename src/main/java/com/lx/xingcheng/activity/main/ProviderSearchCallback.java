/*
 * Turns the provider search response into handler messages for ProviderSearchActivity. Success
 * sends 100 with the parsed list, error sends 101 with the error text, and failure sends 102. The
 * page is advanced here, while the activity's handler applies the list.
 */
package com.lx.xingcheng.activity.main;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YProvider;

import java.util.List;

class ProviderSearchCallback extends RequestInfo {
    final ProviderSearchActivity activity;

    ProviderSearchCallback(ProviderSearchActivity activity, RequestParams params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        // Parses the YProvider array of the response into provider objects.
        List list = JSON.parseArray(object.getJSONArray("YProvider").toJSONString(), YProvider.class);
        // The page advances only when the reply had results, so an empty reply makes the next
        // load-more ask for the same page again. For example, a non-empty page 3 moves to 4, and
        // an empty page 3 stays at 3.
        if(list.size() > 0) {
            ProviderSearchActivity searchActivity = this.activity;
            ++searchActivity.page;
        }

        ProviderSearchActivity.handler.obtainMessage(100, list).sendToTarget();
    }

    @Override
    public void onFailure() {
        super.onFailure();
        ProviderSearchActivity.handler.sendEmptyMessage(102);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        Message message = ProviderSearchActivity.handler.obtainMessage(101);
        message.obj = error;
        ProviderSearchActivity.handler.sendMessage(message);
    }
}

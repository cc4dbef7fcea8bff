/*
 * Handles the server reply for the followed-provider list and passes each outcome to
 * AttentionServerFragment.handler as a message code. On success, each entry of the "YFocuson"
 * array has its "YProvider" object turned back into JSON text and parsed into a YProvider. Each
 * provider is added to fragment.providers, then code 1 is sent; an empty array sends code 6
 * instead. Errors send code 2 with the text in msg.obj, and failures send code 3.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YProvider;

/**
 * 获取关注机构列表后的回调
 */

class FocusedProviderLoadCallback extends RequestInfo {
    final AttentionServerFragment fragment;

    FocusedProviderLoadCallback(AttentionServerFragment attentionServerFragment, RequestParams requestParams, String url) {
        super(requestParams, url);
        this.fragment = attentionServerFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        JSONArray array = response.getJSONArray("YFocuson");
        // Providers are added to whatever fragment.providers already holds; this method never
        // clears it.
        if (array.size() != 0) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = (JSONObject) array.get(i);
                String ss = object.get("YProvider").toString();
                YProvider provider = JSON.parseObject(ss, YProvider.class);
                fragment.providers.add(provider);
            }
            AttentionServerFragment.handler.sendEmptyMessage(1);
        } else {
            AttentionServerFragment.handler.sendEmptyMessage(6);
        }

    }

    @Override
    public void onError(String error) {
        super.onError(error);
        Message message = AttentionServerFragment.handler.obtainMessage(2);
        message.obj = error;
        AttentionServerFragment.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        AttentionServerFragment.handler.sendEmptyMessage(3);
    }
}

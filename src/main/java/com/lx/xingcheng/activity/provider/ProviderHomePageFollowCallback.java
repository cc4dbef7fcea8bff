/*
 * Reports the result of a follow request to ProviderHomePageActivity's static handler as message
 * codes. Success sends 102, which marks the provider followed. A failed request sends 104, and a
 * server error sends 103 carrying the error text; both codes dismiss loading and show a toast.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

/**
 * @Filename : com.lx.xingcheng.activity.provider.ProviderHomePageFollowCallback
 */
class ProviderHomePageFollowCallback extends RequestInfo {
    final ProviderHomePageActivity activity;

    ProviderHomePageFollowCallback(ProviderHomePageActivity activity, RequestParams params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        ProviderHomePageActivity.handler.sendEmptyMessage(102);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        ProviderHomePageActivity.handler.sendEmptyMessage(104);

    }

    @Override
    public void onError(String result) {
        super.onError(result);
        // The error text travels in obj because handler case 103 reads msg.obj.toString().
        Message message = Message.obtain();
        message.what = 103;
        message.obj = result;
        ProviderHomePageActivity.handler.sendMessage(message);
    }
}

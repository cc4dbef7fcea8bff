/*
 * Handles the reply to the provider info request. On success it parses the reply's "YProvider"
 * object into a YProvider, stores it and its user in the application, and then sends code 1 so
 * ProviderInfoActivity's handler finishes the screen. Errors send code 2 with the text in obj, and
 * failures send code 3.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YProvider;

/**
 * @Filename : com.lx.xingcheng.activity.provider.ProviderInfoLoadCallback
 */
class ProviderInfoLoadCallback extends RequestInfo {
    final ProviderInfoActivity activity;

    ProviderInfoLoadCallback(ProviderInfoActivity activity, RequestParams params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        YProvider YProvider = JSON.parseObject(jsonObject.getJSONObject("YProvider").toJSONString(), YProvider.class);
        //保存服务人员信息及其用户信息
        activity.app.setProvider(YProvider);
        activity.app.setUser(YProvider.getYUser());
        // The message is sent only after both setters return, so the stored provider and user are
        // in place before the activity finishes.
        ProviderInfoActivity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String result) {
        super.onError(result);
        Message message = ProviderInfoActivity.handler.obtainMessage(2);
        message.obj = result;
        ProviderInfoActivity.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        ProviderInfoActivity.handler.sendEmptyMessage(3);
    }
}

/*
 * Turns the send-code reply into RegisterActivity.handler messages. Success sends code 1, which
 * starts the countdown; an error sends code 2 carrying the text, and a failure sends code 3.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

/**
 * 发送验证码后的回调
 */

class RegisterSendCodeCallback extends RequestInfo {
    final RegisterActivity activity;

    RegisterSendCodeCallback(RegisterActivity activity, RequestParams requestParams, String url) {
        super(requestParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The response body is not read; any success reply starts the countdown.
        RegisterActivity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        Message message = RegisterActivity.handler.obtainMessage(2);
        message.obj = error;
        RegisterActivity.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        RegisterActivity.handler.sendEmptyMessage(3);
    }
}

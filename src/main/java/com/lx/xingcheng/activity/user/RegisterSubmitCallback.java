/*
 * Turns the registration submit reply into RegisterActivity.handler messages. Success sends 4,
 * which closes the screen, and an error sends 5 with the text. A failure sends 3, the same code
 * the send-code callback uses, so both failures show the same toast.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

/**
 * 提交注册个人信息的回调
 */

class RegisterSubmitCallback extends RequestInfo {
    final RegisterActivity activity;

    RegisterSubmitCallback(RegisterActivity activity, RequestParams requestParams, String url) {
        super(requestParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        RegisterActivity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        Message message = RegisterActivity.handler.obtainMessage(5);
        message.obj = error;
        RegisterActivity.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        RegisterActivity.handler.sendEmptyMessage(3);
    }
}

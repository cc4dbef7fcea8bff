/*
 * Relays the result of requesting a binding code to UserBindPhoneActivity.handler. Success sends
 * code 1, which starts the countdown; an error sends code 2 with the text in msg.obj, and a
 * failure sends code 3.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

/**
 * 发送验证码后的回调
 */

class UserBindPhoneSendCodeCallback extends RequestInfo {
    final UserBindPhoneActivity activity;

    UserBindPhoneSendCodeCallback(UserBindPhoneActivity activity, RequestParams requestParams, String url) {
        super(requestParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The response is not read, so any success reply starts the countdown.
        UserBindPhoneActivity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        Message message = UserBindPhoneActivity.handler.obtainMessage(2);
        message.obj = error;
        UserBindPhoneActivity.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        UserBindPhoneActivity.handler.sendEmptyMessage(3);
    }
}

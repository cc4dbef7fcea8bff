/*
 * Reports the send-code reply to ForgetPasswordActivity's static handler; it shares codes 2 and 3
 * with the reset request, so both show errors the same way.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

/**
 * 忘记密码发送验证码的回调：/sms/forgetPwd
 */
class ForgetPasswordSmsRequest extends RequestInfo {
    final ForgetPasswordActivity activity;

    ForgetPasswordSmsRequest(ForgetPasswordActivity activity, RequestParams requestParams, String url) {
        super(requestParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // Message 1 makes the handler disable the send button and start the 100-second countdown,
        // so no new code can be requested until it ends.
        ForgetPasswordActivity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        Message message = ForgetPasswordActivity.handler.obtainMessage(2);
        message.obj = error;
        ForgetPasswordActivity.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        ForgetPasswordActivity.handler.sendEmptyMessage(3);
    }
}

/*
 * Reports the password reset reply to ForgetPasswordActivity's static handler: success posts 4,
 * which closes the screen with a toast; a server error posts 2 with its text; a network failure
 * posts 3.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

/**
 * 提交重置密码的回调：/user/updatePwd
 */
class ForgetPasswordResetRequest extends RequestInfo {
    final ForgetPasswordActivity activity;

    ForgetPasswordResetRequest(ForgetPasswordActivity activity, RequestParams requestParams, String url) {
        super(requestParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // Code 4 is used rather than 1 because the same handler reads 1 as a sent code and starts
        // the countdown.
        ForgetPasswordActivity.handler.sendEmptyMessage(4);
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

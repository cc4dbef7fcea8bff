/*
 * Receives the change-password reply and reports it to ChangePasswordActivity's static handler as
 * 1, as 2 with the error text, or as 3, matching that handler's cases.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.utils.Md5Utils;

/**
 * 修改密码的回调：/user/updatepasswo
 */
class ChangePasswordRequest extends RequestInfo {
    final ChangePasswordActivity activity;

    ChangePasswordRequest(ChangePasswordActivity activity, RequestParams requestParams, String url) {
        super(requestParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // 保存新密码，自动登录使用
        activity.app.updatePassword(Md5Utils.md5(activity.newPasswordValue));
        // Message 1 is posted only after the MD5 of newPasswordValue, which
        // ChangePasswordSubmitClickListener stored, has been saved, so the app holds the new value
        // by the time the screen closes; the plain text itself is not stored.
        ChangePasswordActivity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        Message message = ChangePasswordActivity.handler.obtainMessage(2);
        message.obj = error;
        ChangePasswordActivity.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        ChangePasswordActivity.handler.sendEmptyMessage(3);
    }
}

/*
 * Relays the bind-phone reply to UserBindPhoneActivity.handler: 4 on success, 5 with the error
 * text, and 3 on failure.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YUser;

/**
 * 绑定手机号后的回调
 */

class UserBindPhoneSubmitCallback extends RequestInfo {
    final UserBindPhoneActivity activity;

    UserBindPhoneSubmitCallback(UserBindPhoneActivity registerActivity, RequestParams requestParams, String url) {
        super(requestParams, url);
        this.activity = registerActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // Puts activity.mobile on the app's current user, stores the user back with setUser, and
        // calls saveCredentials before code 4 closes the screen.
        YUser yUser = activity.app.getYUser();
        yUser.setMobile(activity.mobile);
        activity.app.setUser(yUser);
        activity.app.saveCredentials();
        UserBindPhoneActivity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        Message message = UserBindPhoneActivity.handler.obtainMessage(5);
        message.obj = error;
        UserBindPhoneActivity.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        UserBindPhoneActivity.handler.sendEmptyMessage(3);
    }
}

/*
 * Handles the reply to LoginActivity's login request. On success it parses the "user" object into
 * the activity's user, stores that user in the application as logged in and saves the credentials,
 * then calls three follow-up steps on the activity. On error it posts what 2 with the text to
 * LoginActivity.handler, and on failure it posts what 3.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YUser;

/**
 * 登录请求的回调：/user/login
 */
class LoginRequest extends RequestInfo {

    final LoginActivity loginActivity;

    LoginRequest(LoginActivity activity, RequestParams params, String url) {
        super(params, url);
        this.loginActivity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // The user is set on the activity first because the next line hands loginActivity.user to
        // the application.
        loginActivity.user = JSON.parseObject(response.getJSONObject("user").toJSONString(), YUser.class);
        loginActivity.app.setUser(loginActivity.user);
        loginActivity.app.setLoggedIn(true);
        loginActivity.app.saveCredentials();
        // 上传坐标、获取服务提供者信息、连接IM
        loginActivity.uploadCoordinates();
        loginActivity.loadProvider();
        loginActivity.logoutIm();
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // An error carries its text in obj under what 2, while a failure sends what 3 with no obj,
        // so the handler can tell the two apart.
        Message msg = LoginActivity.handler.obtainMessage(2);
        msg.obj = message;
        LoginActivity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        LoginActivity.handler.sendEmptyMessage(3);
    }
}

/*
 * Handles a login-related request for LoginActivity and always ends by sending what 1 to
 * LoginActivity's static handler, whether the call succeeds, errors or fails. On success it first
 * reads the "YProvider" object, binds it to a YProvider through fastjson and stores it in the
 * application object with the provider-user flag set. That order means the state is already in
 * place when the handler reacts.
 */
package com.lx.xingcheng.activity.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YProvider;

class LoginResponseHandler extends RequestInfo {

    final LoginActivity loginActivity;

    LoginResponseHandler(LoginActivity activity, RequestParams params, String url) {
        super(params, url);
        this.loginActivity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);

        JSONObject jsonProvider = response.getJSONObject("YProvider");
        YProvider provider = JSON.parseObject(jsonProvider.toJSONString(), YProvider.class);

        loginActivity.app.setProviderUser(true);
        loginActivity.app.setProvider(provider);
        LoginActivity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        LoginActivity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        LoginActivity.handler.sendEmptyMessage(1);
    }

}

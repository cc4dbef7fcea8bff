/*
 * Request callback for LoginActivity whose success only writes the whole JSON response to the
 * Android log under the "JSON" tag; failure and error keep the base class behaviour.
 */
package com.lx.xingcheng.activity.user;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class LoginLogHandler extends RequestInfo {

    final LoginActivity loginActivity;

    LoginLogHandler(LoginActivity activity, RequestParams params, String url) {
        super(params, url);
        this.loginActivity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);

        Log.i("JSON", "" + response.toJSONString());

    }
}

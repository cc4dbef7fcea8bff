/*
 * Handles the reply to a profile update and reports to MyInfoActivity.handler. On success, the
 * "YUser" object is serialized and parsed into a YUser, stored with app.setUser, and then code 10
 * is sent. Errors send code 11 with the text in msg.obj, and failures send code 12.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YUser;

/**
 * 用户信息更新后的回调
 */

class MyInfoUpdateCallback extends RequestInfo {
    final MyInfoActivity activity;

    MyInfoUpdateCallback(MyInfoActivity activity, RequestParams requestParams, String url) {
        super(requestParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        JSONObject object = response.getJSONObject("YUser");
        YUser user = JSON.parseObject(object.toJSONString(), YUser.class);
        // The app holds the new user before code 10 is queued.
        activity.app.setUser(user);
        MyInfoActivity.handler.sendEmptyMessage(10);

    }

    @Override
    public void onError(String error) {
        super.onError(error);
        Message message = MyInfoActivity.handler.obtainMessage(11);
        message.obj = error;
        MyInfoActivity.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        MyInfoActivity.handler.sendEmptyMessage(12);
    }
}

/*
 * Works like the follow callback for MyHomePageActivity but with its own codes. Success posts the
 * response's "message" text as what 4, failure sends what 5 and error sends what 3.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class MessageRequestHandler extends RequestInfo {

    final MyHomePageActivity activity;

    MessageRequestHandler(MyHomePageActivity activity, RequestParams params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);

        String message = response.getString("message");
        // MyHomePageHandler changes the icon and flag for what 4 only when this text equals the
        // literal it compares against.
        Message msg = MyHomePageActivity.handler.obtainMessage(4);
        msg.obj = message;
        MyHomePageActivity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        MyHomePageActivity.handler.sendEmptyMessage(5);
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        MyHomePageActivity.handler.sendEmptyMessage(3);
    }
}

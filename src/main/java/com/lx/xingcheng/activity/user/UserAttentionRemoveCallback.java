/*
 * Reports the outcome of the unfollow request to UserAttentionCallback.handler. Success sends what
 * 4, which only shows a confirmation. An error sends what 5 with its text and a failure sends what
 * 5 without text. The handler tells these apart by a null obj, then reloads.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

/**
 * 取消关注用户后的回调
 */
class UserAttentionRemoveCallback extends RequestInfo {

    UserAttentionRemoveCallback(RequestParams requestParams, String url) {
        super(requestParams, url);
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        UserAttentionCallback.handler.sendEmptyMessage(4);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        Message message = UserAttentionCallback.handler.obtainMessage(5);
        message.obj = error;
        UserAttentionCallback.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        // No obj is attached here, and that is how the handler picks the network notice.
        UserAttentionCallback.handler.sendEmptyMessage(5);
    }
}

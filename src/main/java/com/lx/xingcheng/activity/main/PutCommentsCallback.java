/*
 * Reports the outcome of submitting a comment to PutCommentsActivity's handler. Success sends 2,
 * error sends 3 with the error text, and failure sends 1. This class does not read the response
 * object beyond passing it to the superclass.
 */
package com.lx.xingcheng.activity.main;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class PutCommentsCallback extends RequestInfo {
    final PutCommentsActivity activity;

    PutCommentsCallback(PutCommentsActivity activity, RequestParams params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        PutCommentsActivity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        Message message = PutCommentsActivity.handler.obtainMessage(3);
        message.obj = error;
        PutCommentsActivity.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        PutCommentsActivity.handler.sendEmptyMessage(1);
    }
}

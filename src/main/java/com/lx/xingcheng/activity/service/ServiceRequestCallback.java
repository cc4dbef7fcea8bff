/*
 * Request callback for EditServiceActivity. For each outcome it lets RequestInfo handle it first,
 * then posts to the activity's static handler: what 16 on success, 17 carrying the error text on
 * error, and 13 on failure.
 */
package com.lx.xingcheng.activity.service;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class ServiceRequestCallback extends RequestInfo {

    final EditServiceActivity activity;

    ServiceRequestCallback(EditServiceActivity serviceactivity, RequestParams requestparams, String s)
    {
        super(requestparams, s);
        activity = serviceactivity;
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
    {
        super.onSuccess(jsonobject);
        EditServiceActivity.handler.sendEmptyMessage(16);
    }

    @Override
    public void onError(String s){
        super.onError(s);
        // obtainMessage takes a Message from the shared pool. The error string travels in obj so
        // the handler receives it with what 17.
        Message message = EditServiceActivity.handler.obtainMessage(17);
        message.obj = s;
        EditServiceActivity.handler.sendMessage(message);
    }

    @Override
    public void onFailure()
    {
        super.onFailure();
        EditServiceActivity.handler.sendEmptyMessage(13);
    }
}

/*
 * Relays the outcome of an edit-service request to EditServiceActivity's static handler as message
 * codes: 14 on success, 15 carrying the error text, and 13 when the request itself failed. Each
 * override lets RequestInfo do its own handling first.
 */
package com.lx.xingcheng.activity.service;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

// 修改服务
class EditServiceCallback extends RequestInfo {

	final EditServiceActivity activity;
	
	EditServiceCallback(EditServiceActivity activity, RequestParams params, String uri) {
		super(params, uri);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);
		
		EditServiceActivity.handler.sendEmptyMessage(14);
	}
	
	@Override
	public void onError(String message) {
		super.onError(message);
		
		// The error text travels in obj, so the handler reads it from the same message that
		// carries code 15.
		Message msg = EditServiceActivity.handler.obtainMessage(15);
		msg.obj = message;
		EditServiceActivity.handler.sendMessage(msg);
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		
		EditServiceActivity.handler.sendEmptyMessage(13);
	}
}

/*
 * Relays the outcome of a ring-creation request to CreateRingActivity's static handler as message
 * codes: 3 on success, 5 on failure, and 4 on error with the error text attached as the message
 * object.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class CreateRingCallback extends RequestInfo{
	final CreateRingActivity activity;
	
	CreateRingCallback(CreateRingActivity activity, RequestParams params, String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		CreateRingActivity.handler.sendEmptyMessage(3);
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		CreateRingActivity.handler.sendEmptyMessage(5);
	}
	
	@Override
	public void onError(String message) {
		super.onError(message);
		// The error text travels in obj so the handler can show it to the user.
		Message msg = Message.obtain();
		msg.what = 4;
		msg.obj = message;
		CreateRingActivity.handler.sendMessage(msg);
	}
}

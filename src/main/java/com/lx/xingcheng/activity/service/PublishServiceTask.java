/*
 * Turns the outcome of publishing a new service into messages on AddServiceActivity's static
 * handler. Success sends 1, a server error sends 2 with its text in obj, and a network failure
 * sends 3.
 */
package com.lx.xingcheng.activity.service;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

// 发布服务
class PublishServiceTask extends RequestInfo {

	final AddServiceActivity activity;

	PublishServiceTask(AddServiceActivity activity, RequestParams params, String uri) {
		super(params, uri);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);

		AddServiceActivity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onError(String message) {
		super.onError(message);

		// obtainMessage(2) takes a pooled message whose target is already set, so only obj is
		// filled in before the send.
		Message msg = AddServiceActivity.handler.obtainMessage(2);
		msg.obj = message;
		AddServiceActivity.handler.sendMessage(msg);
	}

	@Override
	public void onFailure() {
		super.onFailure();

		AddServiceActivity.handler.sendEmptyMessage(3);
	}
}

/*
 * Turns the outcome of an unfollow request into messages on ServiceHomePageActivity's static
 * handler. Success sends 105, a server error sends 106 with its text, and a network failure sends
 * 104, a code it shares with the follow request.
 */
package com.lx.xingcheng.activity.service;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

// 取消关注服务
class CancelFocusOnRequestCallback extends RequestInfo {

	final ServiceHomePageActivity activity;

	CancelFocusOnRequestCallback(ServiceHomePageActivity activity, RequestParams params, String uri) {
		super(params, uri);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);
		ServiceHomePageActivity.handler.sendEmptyMessage(105);
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		// obtainMessage(106) gets a message from the handler's pool, and the error text travels in
		// obj for HomePageHandler to show.
		Message msg = ServiceHomePageActivity.handler.obtainMessage(106);
		msg.obj = message;
		ServiceHomePageActivity.handler.sendMessage(msg);
	}

	@Override
	public void onFailure() {
		super.onFailure();
		ServiceHomePageActivity.handler.sendEmptyMessage(104);
	}
}

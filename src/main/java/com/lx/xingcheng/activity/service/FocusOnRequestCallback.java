/*
 * Turns the outcome of a follow request into messages on ServiceHomePageActivity's static handler.
 * Success sends 102, a server error sends 103 with its text, and a network failure sends 104.
 */
package com.lx.xingcheng.activity.service;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

// 关注服务
class FocusOnRequestCallback extends RequestInfo {

	final ServiceHomePageActivity activity;

	FocusOnRequestCallback(ServiceHomePageActivity activity, RequestParams params, String uri) {
		super(params, uri);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);
		ServiceHomePageActivity.handler.sendEmptyMessage(102);
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		Message msg = ServiceHomePageActivity.handler.obtainMessage(103);
		msg.obj = message;
		ServiceHomePageActivity.handler.sendMessage(msg);
	}

	@Override
	public void onFailure() {
		super.onFailure();
		ServiceHomePageActivity.handler.sendEmptyMessage(104);
	}
}

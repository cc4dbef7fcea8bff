/*
 * Asks whether the user follows this service. It maps the reply's "message" field to code 100
 * (followed, when it is "0") or 101 (any other value) on ServiceHomePageActivity's handler.
 */
package com.lx.xingcheng.activity.service;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

// 检查是否关注了该服务：message为"0"表示已关注
class IsFocusOnRequestCallback extends RequestInfo {

	final ServiceHomePageActivity activity;

	IsFocusOnRequestCallback(ServiceHomePageActivity activity, RequestParams params, String uri) {
		super(params, uri);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);
		// The reply must contain "message", because equals is called on the string that getString
		// returns.
		if (jsonObject.getString("message").equals("0")) {
			ServiceHomePageActivity.handler.sendEmptyMessage(100);
		} else {
			ServiceHomePageActivity.handler.sendEmptyMessage(101);
		}
	}
}

/*
 * Reports the outcome of a service comment request. After RequestInfo's own handling, success
 * posts code 1, and both failure and error post code 3, to the activity's static handler, which
 * runs the UI reaction.
 */
package com.lx.xingcheng.activity.comment;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class CommentServiceRequestCallback extends RequestInfo {
	final CommentServiceActivity activity;

	CommentServiceRequestCallback(CommentServiceActivity activity, RequestParams params, String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		CommentServiceActivity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onFailure() {
		super.onFailure();
		CommentServiceActivity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onError(String info) {
		super.onError(info);
		CommentServiceActivity.handler.sendEmptyMessage(3);
	}
}

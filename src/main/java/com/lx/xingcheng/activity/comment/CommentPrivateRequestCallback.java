/*
 * Reports the outcome of a private-service comment request. Each override first runs RequestInfo's
 * own handling, then posts a code to the activity's static handler: 1 for success, and 3 for both
 * failure and error. The handler then shows the matching toast.
 */
package com.lx.xingcheng.activity.comment;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class CommentPrivateRequestCallback extends RequestInfo {
	final CommentPrivateServiceActivity activity;

	CommentPrivateRequestCallback(CommentPrivateServiceActivity activity, RequestParams params, String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		CommentPrivateServiceActivity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onFailure() {
		super.onFailure();
		CommentPrivateServiceActivity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onError(String info) {
		super.onError(info);
		CommentPrivateServiceActivity.handler.sendEmptyMessage(3);
	}
}

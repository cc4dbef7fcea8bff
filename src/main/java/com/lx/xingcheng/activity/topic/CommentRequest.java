/*
 * Turns the outcome of submitting a reply into messages on TopicCommentActivity's static handler.
 * Success sends 1, a server error sends 2 with its text in obj, and a network failure sends 3.
 */
package com.lx.xingcheng.activity.topic;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class CommentRequest extends RequestInfo {
	final TopicCommentActivity activity;

	CommentRequest(TopicCommentActivity activity, RequestParams params, String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		TopicCommentActivity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		// The error text travels in obj, which the handler casts to String for its toast.
		Message msg = TopicCommentActivity.handler.obtainMessage(2);
		msg.obj = message;
		TopicCommentActivity.handler.sendMessage(msg);
	}

	@Override
	public void onFailure() {
		super.onFailure();
		TopicCommentActivity.handler.sendEmptyMessage(3);
	}
}

/*
 * Reports the delete request to the topic screen's handler. Success posts 7, which finishes the
 * screen with isDelete set; a server refusal posts 8 with its text; a network failure posts 3, the
 * same code the comment load uses.
 */
package com.lx.xingcheng.activity.topic;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class DetailsDeleteRequest extends RequestInfo {
	final TopicDetailsActivity activity;

	DetailsDeleteRequest(TopicDetailsActivity activity, RequestParams params, String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		TopicDetailsActivity.handler.sendEmptyMessage(7);
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		Message msg = TopicDetailsActivity.handler.obtainMessage(8);
		msg.obj = message;
		TopicDetailsActivity.handler.sendMessage(msg);
	}

	@Override
	public void onFailure() {
		super.onFailure();
		TopicDetailsActivity.handler.sendEmptyMessage(3);
	}
}

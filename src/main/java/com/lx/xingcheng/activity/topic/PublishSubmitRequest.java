/*
 * Passes the result of publishing a topic to PubilishTopicActivity's static handler: 1 on success,
 * which closes the screen with result 10001; 2 with the server's error text in obj; 3 on network
 * failure.
 */
package com.lx.xingcheng.activity.topic;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class PublishSubmitRequest extends RequestInfo {
	final PubilishTopicActivity activity;

	PublishSubmitRequest(PubilishTopicActivity activity, RequestParams params, String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		PubilishTopicActivity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		Message msg = PubilishTopicActivity.handler.obtainMessage(2);
		msg.obj = message;
		PubilishTopicActivity.handler.sendMessage(msg);
	}

	@Override
	public void onFailure() {
		super.onFailure();
		PubilishTopicActivity.handler.sendEmptyMessage(3);
	}
}

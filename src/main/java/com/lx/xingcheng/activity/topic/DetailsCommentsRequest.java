/*
 * Loads one page of a topic's comments and reports back through TopicDetailsActivity's static
 * handler. Success appends the parsed Commentstopic entries and posts 1, a server error posts 2
 * with its text in obj, and a network failure posts 3.
 */
package com.lx.xingcheng.activity.topic;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.Commentstopic;

/**
 * Appends one page of the topic's comments (key Commentstopic) and advances the page.
 */
class DetailsCommentsRequest extends RequestInfo {
	final TopicDetailsActivity activity;

	DetailsCommentsRequest(TopicDetailsActivity activity, RequestParams params, String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		activity.comments.addAll(JSON.parseArray(response.getJSONArray("Commentstopic")
				.toJSONString(), Commentstopic.class));
		// The page advances only after a successful append, so after a failed load the next load
		// asks for the same page again.
		activity.page++;
		TopicDetailsActivity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		Message msg = TopicDetailsActivity.handler.obtainMessage(2);
		msg.obj = message;
		TopicDetailsActivity.handler.sendMessage(msg);
	}

	@Override
	public void onFailure() {
		super.onFailure();
		TopicDetailsActivity.handler.sendEmptyMessage(3);
	}
}

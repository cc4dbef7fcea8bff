/*
 * Handles a page of a ring's experience topics for RingTopicListFragment. On success it parses the
 * "YTopic" array, appends it to topics, advances page and sends code 4. Errors send code 5 with
 * their text and failures send code 3.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YTopic;

import java.util.List;

class RingExperienceCallback extends RequestInfo{
	final RingTopicListFragment fragment;
	
	RingExperienceCallback(RingTopicListFragment fragment, RequestParams params, String url) {
		super(params, url);
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		List<YTopic> topics = JSON.parseArray(response.getJSONArray("YTopic").toJSONString(), YTopic.class);
		// The page counter advances even when the page came back empty, so each further load-more
		// asks for a later page.
		fragment.topics.addAll(topics);
		fragment.page++;
		RingTopicListFragment.handler.sendEmptyMessage(4);
	}
	
	@Override
	public void onError(String message) {
		super.onError(message);
		Message msg = RingTopicListFragment.handler.obtainMessage(5);
		msg.obj = message;
		RingTopicListFragment.handler.sendMessage(msg);
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		RingTopicListFragment.handler.sendEmptyMessage(3);
	}
}

/*
 * Handles the request for a ring's top topics in RingTopicListFragment. A non-empty "YTopic" array
 * is appended to topTopics and code 1 is sent, while an empty array sends code 6 and leaves the
 * list alone. Errors send code 2 with their text and failures send code 3.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YTopic;

import java.util.List;

class RingTopicCallback extends RequestInfo{
	final RingTopicListFragment fragment;
	
	RingTopicCallback(RingTopicListFragment fragment, RequestParams params, String url) {
		super(params, url);
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		List<YTopic> topics = JSON.parseArray(response.getJSONArray("YTopic").toJSONString(), YTopic.class);
		// Code 6 only ends the loading and pull states, so an empty result leaves the list exactly
		// as it was.
		if(topics.size() == 0){
			RingTopicListFragment.handler.sendEmptyMessage(6);
		}
		else{
			fragment.topTopics.addAll(topics);
			RingTopicListFragment.handler.sendEmptyMessage(1);
		}
	}
	
	@Override
	public void onError(String message) {
		super.onError(message);
		Message msg = RingTopicListFragment.handler.obtainMessage(2);
		msg.obj = message;
		RingTopicListFragment.handler.sendMessage(msg);
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		RingTopicListFragment.handler.sendEmptyMessage(3);
	}
}

/*
 * Turns the nearby-topic response into list data. It parses the "YTopic" array into fetchedTopics,
 * merges it into topics and posts code 1 to HotTopicFragment.handler; an empty result, an error or
 * a failure posts code 2 instead.
 */
package com.lx.xingcheng.activity.ring;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YTopic;

class HotTopicRequestCallback extends RequestInfo{
	final HotTopicFragment fragment;
	HotTopicRequestCallback(HotTopicFragment fragment,RequestParams params,String url){
		super(params, url);
		this.fragment=fragment;
	}
	@Override
	public void onSuccess(JSONObject obj) {
		super.onSuccess(obj);
		fragment.fetchedTopics = JSON.parseArray(obj.getJSONArray("YTopic")
				.toJSONString(), YTopic.class);
		if (fragment.fetchedTopics != null && fragment.fetchedTopics.size() > 0) {
			// On page 1 the old rows are cleared first, so a refresh replaces the list; any later
			// page is appended.
			if (fragment.page == 1) {
				fragment.topics.clear();
			}
			fragment.topics.addAll(fragment.fetchedTopics);
			HotTopicFragment.handler.sendEmptyMessage(1);
		} else {
			HotTopicFragment.handler.sendEmptyMessage(2);
		}
	}
	@Override
	public void onError(String message) {
		super.onError(message);
		HotTopicFragment.handler.sendEmptyMessage(2);
	}
	@Override
	public void onFailure() {
		super.onFailure();
		HotTopicFragment.handler.sendEmptyMessage(2);
	}
	
}

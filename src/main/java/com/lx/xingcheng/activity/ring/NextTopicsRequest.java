/*
 * Handles one page of latest topics: on success it appends the parsed YTopic array to
 * LatestTopicsFragment.topics, advances page and posts 14. Server errors post 15 with the message,
 * and network failures post 13.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YTopic;

import java.util.List;

class NextTopicsRequest extends RequestInfo {
	final LatestTopicsFragment owner;
	
	NextTopicsRequest(LatestTopicsFragment owner,RequestParams params, String url) {
		super(params, url);
		this.owner = owner;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);

		String arrayAsString = jsonObject.getJSONArray("YTopic")
				.toJSONString();
		List<YTopic> newTopics = JSON.parseArray(arrayAsString,
				YTopic.class);

		// Appending keeps earlier pages; only pull-down refresh clears the list.
		owner.topics.addAll(newTopics);
		
		// Page advances only here, so a page that failed is requested again on the next load.
		owner.page++;

		LatestTopicsFragment.handler.sendEmptyMessage(14);
	}

	@Override
	public void onError(String errorMsg) {
		super.onError(errorMsg);

		Message msg = LatestTopicsFragment.handler.obtainMessage(15);
		msg.obj = errorMsg;
		LatestTopicsFragment.handler.sendMessage(msg);
	}

	@Override
	public void onFailure() {
		super.onFailure();

		LatestTopicsFragment.handler.sendEmptyMessage(13);
	}
	
}

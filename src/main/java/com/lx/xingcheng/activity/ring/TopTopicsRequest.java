/*
 * Handles the top-topics response for LatestTopicsFragment: parsed topics go into loadedTopics and
 * message 10 is posted. Server errors post 12 with the message, and network failures post 13.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YTopic;

import java.util.List;

class TopTopicsRequest extends RequestInfo {
	final LatestTopicsFragment owner;
	
	TopTopicsRequest(LatestTopicsFragment owner,RequestParams params, String url) {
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
		
		// An empty array still posts 16, so the handler hides loading and stops the pull
		// indicators, and loadedTopics stays as it was.
		if (newTopics.size() == 0) {
			LatestTopicsFragment.handler.sendEmptyMessage(16);
			return;
		}
		
		owner.loadedTopics.addAll(newTopics);

		LatestTopicsFragment.handler.sendEmptyMessage(10);
	}

	@Override
	public void onError(String errorMsg) {
		super.onError(errorMsg);

		Message msg = LatestTopicsFragment.handler.obtainMessage(12);
		msg.obj = errorMsg;
		LatestTopicsFragment.handler.sendMessage(msg);
	}

	@Override
	public void onFailure() {
		super.onFailure();

		LatestTopicsFragment.handler.sendEmptyMessage(13);
	}
	
}

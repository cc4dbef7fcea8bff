/*
 * Handles one page of topics for RingHotFragment: it appends the parsed YTopic array to topics,
 * increments page and posts 6 to the fragment's static handler. A server error also posts 6, with
 * its message in obj, and a network failure posts 3.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YTopic;

import java.util.List;

class TopicPageRequest extends RequestInfo {
	final RingHotFragment owner;
	
	TopicPageRequest(RingHotFragment owner,RequestParams params, String url) {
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

		owner.topics.addAll(newTopics);
		
		// Page moves on only after a successful parse, so a page that failed is requested again on
		// the next load.
		owner.page++;

		RingHotFragment.handler.sendEmptyMessage(6);
	}

	@Override
	public void onError(String errorMsg) {
		super.onError(errorMsg);

		Message msg = RingHotFragment.handler.obtainMessage(6);
		msg.obj = errorMsg;
		RingHotFragment.handler.sendMessage(msg);
	}

	@Override
	public void onFailure() {
		super.onFailure();

		RingHotFragment.handler.sendEmptyMessage(3);
	}
	
}

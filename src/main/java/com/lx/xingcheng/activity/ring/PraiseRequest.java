/*
 * Handles a praise-list response for RingHotFragment: it reads the array under the YTopic key as
 * Praise objects, appends them to praises and posts 4. A server error posts 5 with its message,
 * and a network failure posts 3; all go to RingHotFragment's static handler.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.Praise;

import java.util.List;

class PraiseRequest extends RequestInfo {
	final RingHotFragment owner;
	
	PraiseRequest(RingHotFragment owner,RequestParams params, String url) {
		super(params, url);
		this.owner = owner;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);

		String arrayAsString = jsonObject.getJSONArray("YTopic")
				.toJSONString();
		List<Praise> newTopics = JSON.parseArray(arrayAsString,
				Praise.class);

		// Appends without clearing, so repeated responses accumulate entries.
		owner.praises.addAll(newTopics);

		RingHotFragment.handler.sendEmptyMessage(4);
	}

	@Override
	public void onError(String errorMsg) {
		super.onError(errorMsg);

		Message msg = RingHotFragment.handler.obtainMessage(5);
		msg.obj = errorMsg;
		RingHotFragment.handler.sendMessage(msg);
	}

	@Override
	public void onFailure() {
		super.onFailure();

		RingHotFragment.handler.sendEmptyMessage(3);
	}
	
}

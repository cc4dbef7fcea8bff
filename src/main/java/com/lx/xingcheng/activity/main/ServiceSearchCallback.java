/*
 * Request callback for the service search that turns each outcome into a message for
 * ServiceSearchActivity's static handler. Message 100 carries the parsed YServices list, 101
 * carries an error text and 102 signals a failure. The list itself is changed later, in the
 * handler.
 */
package com.lx.xingcheng.activity.main;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YServices;

import java.util.List;

class ServiceSearchCallback extends RequestInfo {

	final ServiceSearchActivity activity;

	ServiceSearchCallback(ServiceSearchActivity activity,
			RequestParams requestParams, String url) {
		super(requestParams, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		String obj = response.getJSONArray("YServices").toJSONString();
		List<YServices> temp = JSON.parseArray(obj, YServices.class);
		// The page advances only when results came back, so after an empty page the same page is
		// requested again next time.
		if (temp.size() > 0) {
			activity.page++;
		}
		ServiceSearchActivity.handler.obtainMessage(100, temp).sendToTarget();
	}

	@Override
	public void onFailure() {
		super.onFailure();
		ServiceSearchActivity.handler.sendEmptyMessage(102);
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		Message msg = ServiceSearchActivity.handler.obtainMessage(101);
		msg.obj = message;
		ServiceSearchActivity.handler.sendMessage(msg);
	}
}

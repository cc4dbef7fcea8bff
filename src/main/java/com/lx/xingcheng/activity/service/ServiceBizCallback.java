/*
 * Handles the response for the provider's service list. On success it parses the YServices array
 * into ServiceBizActivity.services and loads it into the adapter, then signals code 1, or code 4
 * when there are no services. Errors go out as code 2 with the message and failed requests as code
 * 3, all through the activity's static handler.
 */
package com.lx.xingcheng.activity.service;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YServices;

// 加载服务数据
class ServiceBizCallback extends RequestInfo {

	final ServiceBizActivity activity;
	
	ServiceBizCallback(ServiceBizActivity activity, RequestParams params, String uri) {
		super(params, uri);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);

		// The JSON array is turned back into text so fastjson can bind each element to YServices.
		JSONArray array = jsonObject.getJSONArray("YServices");
		String string = array.toString();
		activity.services = JSON.parseArray(string, YServices.class);
		
		// The adapter receives its items here, but it is only redrawn when the handler processes
		// message 1 and calls notifyDataSetChanged.
		if (activity.services != null && activity.services.size() > 0) {
			activity.adapter.setItems(activity.services);
			ServiceBizActivity.handler.sendEmptyMessage(1);
		} else {
			ServiceBizActivity.handler.sendEmptyMessage(4);
		}
	}
	
	@Override
	public void onError(String message) {
		super.onError(message);
		
		// 传回错误消息
		Message msg = ServiceBizActivity.handler.obtainMessage(2);
		msg.obj = message;
		ServiceBizActivity.handler.sendMessage(msg);		
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		
		ServiceBizActivity.handler.sendEmptyMessage(3);
	}
}

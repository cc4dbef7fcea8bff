/*
 * Handles the reply to the status-1 order request and reports to OrderStatus1Fragment.handler with
 * what 1 on success, 2 with the error text and 3 on failure.
 */
package com.lx.xingcheng.activity.order;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YOrder;

class OrderStatus1RequestCallback extends RequestInfo {

	final OrderStatus1Fragment fragment;

	OrderStatus1RequestCallback(OrderStatus1Fragment fragment,
			RequestParams params, String apiUrl) {
		super(params, apiUrl);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		JSONArray ordersArray = response.getJSONArray("YOrder");
		String ordersJsonStr = ordersArray.toJSONString();
		// The "YOrder" array is serialized again and parsed into YOrder objects; the result
		// replaces fetchedOrders and is appended to orders, and the rows appear once the handler
		// calls notifyDataSetChanged.
		fragment.fetchedOrders = JSON.parseArray(ordersJsonStr, YOrder.class);
		fragment.orders.addAll(fragment.fetchedOrders);
		OrderStatus1Fragment.handler.sendEmptyMessage(1);
	}

	@Override
	public void onError(String msg) {
		super.onError(msg);
		Message message = OrderStatus1Fragment.handler.obtainMessage(2);
		message.obj = msg;
		OrderStatus1Fragment.handler.sendMessage(message);
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		OrderStatus1Fragment.handler.sendEmptyMessage(3);
	}

}

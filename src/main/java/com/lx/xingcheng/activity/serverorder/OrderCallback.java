/*
 * Request listener that turns a successful JSON reply into YOrder objects and shows them in the
 * owning fragment's order list.
 */
package com.lx.xingcheng.activity.serverorder;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.request.RequestListener;
import com.lx.xingcheng.entity.YOrder;

class OrderCallback implements RequestListener {

	final ServerOrderFragment fragment;

	OrderCallback(ServerOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		Log.i("jsonObject", jsonObject.toJSONString());
		// The reply must carry a "YOrder" array; it is written back to a JSON string and then
		// parsed as a typed list.
		String orderString = jsonObject.getJSONArray("YOrder").toJSONString();
		this.fragment.fetchedOrders = JSON.parseArray(orderString, YOrder.class);
		// The adapter was built over this orders list, so the list is cleared and refilled in
		// place rather than replaced, and the adapter is then notified.
		this.fragment.orders.clear();
		this.fragment.orders.addAll(this.fragment.fetchedOrders);
		this.fragment.orderAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(JSONObject jsonObject) {

	}

	@Override
	public void onNetworkError() {

	}

}

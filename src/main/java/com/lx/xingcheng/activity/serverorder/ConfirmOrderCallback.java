/*
 * Receives the parsed reply for the to-confirm tab, parses its YOrder array and replaces the
 * fragment's list contents before redrawing the adapter. Failure and network-error replies change
 * nothing.
 */
package com.lx.xingcheng.activity.serverorder;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.entity.YOrder;
import com.lx.xingcheng.request.RequestListener;

class ConfirmOrderCallback implements RequestListener {

	final ConfirmOrderFragment fragment;

	ConfirmOrderCallback(ConfirmOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		Log.i("jsonObject", jsonObject.toJSONString());
		// A reply without a YOrder key gives null from getJSONArray, so the toJSONString call here
		// needs that key present.
		String ordersObject = jsonObject.getJSONArray("YOrder").toJSONString();
		this.fragment.fetchedOrders = JSON.parseArray(ordersObject, YOrder.class);
		// The list is cleared and refilled rather than replaced, so it remains the object passed
		// to the adapter.
		this.fragment.orders.clear();
		this.fragment.orders.addAll(fragment.fetchedOrders);
		this.fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(JSONObject jsonObject) {

	}

	@Override
	public void onNetworkError() {

	}
}

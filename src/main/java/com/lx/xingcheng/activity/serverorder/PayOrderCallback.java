/*
 * Handles the parsed reply for the to-pay tab. It turns the YOrder array into objects, replaces
 * the fragment's list contents and redraws the adapter, while failure and network-error replies
 * leave the list untouched.
 */
package com.lx.xingcheng.activity.serverorder;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.entity.YOrder;
import com.lx.xingcheng.request.RequestListener;

/********************************************************************
 * 文件说明：
 * PayOrderFragment网络请求回调类
 */
class PayOrderCallback implements RequestListener {

	final PayOrderFragment fragment;

	PayOrderCallback(PayOrderFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 当网络返回可用信息时执行的回调方法
	 */
	@Override
	public void onSuccess(JSONObject jsonObject) {
		Log.i("jsonObject", jsonObject.toJSONString());
		// fastjson's getJSONArray returns null when YOrder is missing, so the toJSONString call
		// needs that key in every successful reply.
		String ordersObject = jsonObject.getJSONArray("YOrder").toJSONString();
		this.fragment.fetchedOrders = JSON.parseArray(ordersObject, YOrder.class);
		// Refilling in place keeps orders as the same object the adapter was built with;
		// fetchedOrders holds the newly parsed copy.
		this.fragment.orders.clear();
		this.fragment.orders.addAll(fragment.fetchedOrders);
		this.fragment.adapter.notifyDataSetChanged();
	}

	/**
	 * 当网络返回失败信息时的回调方法
	 */
	@Override
	public void onFailure(JSONObject jsonObject) {

	}

	/**
	 * 未成功获取连接时的回调方法
	 */
	@Override
	public void onNetworkError() {

	}

}

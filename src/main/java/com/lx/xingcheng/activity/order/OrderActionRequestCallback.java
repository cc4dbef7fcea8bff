/*
 * Relays the result of an order action request to OrderActivity's static handler. Success posts
 * the caller-chosen what with arg1 and arg2, a server error posts -1 with the message, and a
 * network failure posts -2.
 */
package com.lx.xingcheng.activity.order;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

//以下调用了OrderActivity的activity属性中的方法或属性
class OrderActionRequestCallback extends RequestInfo {

	final OrderActivity activity;
	private final int what;
	private final int arg1;
	private final int arg2;

	/**
	 * what, arg1 and arg2 are passed through unchanged. OrderActivityHandler reads arg1 as the
	 * list position to remove and, for what 4, reads arg2 as the tab that holds the order.
	 */
	OrderActionRequestCallback(OrderActivity activity,
			RequestParams requestParams, String apiURL, int what, int arg1,
			int arg2) {
		super(requestParams, apiURL);
		this.activity = activity;
		this.what = what;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Message message = OrderActivity.handler.obtainMessage(what);
		message.arg1 = arg1;
		message.arg2 = arg2;
		OrderActivity.handler.sendMessage(message);
	}

	@Override
	public void onError(String msg) {
		super.onError(msg);
		Message message = OrderActivity.handler.obtainMessage(-1);
		message.obj = msg;
		OrderActivity.handler.sendMessage(message);
	}

	@Override
	public void onFailure() {
		super.onFailure();
		OrderActivity.handler.sendEmptyMessage(-2);
	}


}

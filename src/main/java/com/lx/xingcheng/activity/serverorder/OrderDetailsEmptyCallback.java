/*
 * A request listener with empty success, failure and network-error methods. It gives the details
 * screen's request helper a listener that leaves the screen unchanged.
 */
package com.lx.xingcheng.activity.serverorder;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.request.RequestListener;

class OrderDetailsEmptyCallback implements RequestListener {

	final OrderDetailsActivity activity;

	OrderDetailsEmptyCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {

	}

	@Override
	public void onFailure(JSONObject jsonObject) {

	}

	@Override
	public void onNetworkError() {

	}
}

/*
 * On a successful submit, parses the returned YOrder and opens OrderConfirmActivity with the order
 * and the activity's service as extras. Failure and error only run the base class behaviour.
 */
package com.lx.xingcheng.activity.order;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YOrder;

//以下调用了CreateOrderActivity的activity属性中的方法或属性
class SubmitOrderRequestCallback extends RequestInfo {

	final CreateOrderActivity activity;

	SubmitOrderRequestCallback(CreateOrderActivity activity,
			RequestParams params, String apiUrl) {
		super(params, apiUrl);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		// Any exception while reading or parsing the order is printed and swallowed, so no confirm
		// screen is started and the user is not told.
		try {
			JSONObject orderJson = response.getJSONObject("YOrder");
			String orderStr = orderJson.toJSONString();
			YOrder order = JSON.parseObject(orderStr, YOrder.class);
			Intent intent = new Intent(activity, OrderConfirmActivity.class);
			intent.putExtra("order", order);
			intent.putExtra("service", activity.service);
			activity.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure() {
		super.onFailure();
	}

	@Override
	public void onError(String msg) {
		super.onError(msg);
	}

}

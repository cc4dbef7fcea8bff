package com.lx.xingcheng.activity.privatedoctor;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.request.RequestListener;

class PrivateDoctorOrderCallback implements RequestListener {

	final PrivateDoctorCommitOrderActivity activity;

	PrivateDoctorOrderCallback(PrivateDoctorCommitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		Log.i("jsonObject", jsonObject.toJSONString());
		String orderNumber = jsonObject.getString("thenumber");
		Intent intent = new Intent(activity, PrivateDoctorOrderConfirmActivity.class);
		intent.putExtra("order_id", orderNumber);
		intent.putExtra("PrivateService", activity.service);
		activity.startActivity(intent);
	}

	@Override
	public void onNetworkError() {

	}

	@Override
	public void onFailure(JSONObject jsonObject) {

	}
}

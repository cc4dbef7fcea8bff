/*
 * Handles the result of a private doctor order request. On success it reads the order number and
 * opens the confirmation screen with that number and the activity's service. A network error or a
 * server failure only shows a short toast, and the screen stays open so the user can try again.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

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
		// The key here is lower-case thenumber; if it is absent, getString gives null and that
		// null is forwarded as order_id.
		String orderNumber = jsonObject.getString("thenumber");
		Intent intent = new Intent(activity, PrivateDoctorOrderConfirmActivity.class);
		intent.putExtra("order_id", orderNumber);
		intent.putExtra("PrivateService", activity.service);
		activity.startActivity(intent);
	}

	@Override
	public void onNetworkError() {
		Toast.makeText(activity, "网络连接失败，订单未提交", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(JSONObject jsonObject) {
		Toast.makeText(activity, "订单提交失败，请重试", Toast.LENGTH_SHORT).show();
	}
}

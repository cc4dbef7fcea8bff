/*
 * Sends the user from the order confirm screen to MainActivity and finishes the confirm screen.
 */
package com.lx.xingcheng.activity.order;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class OrderConfirmHomeClickListener implements View.OnClickListener {

	final OrderConfirmActivity activity;

	OrderConfirmHomeClickListener(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}

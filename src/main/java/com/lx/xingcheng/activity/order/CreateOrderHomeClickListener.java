/*
 * Sends the user from the create-order screen to MainActivity and finishes this screen, so back
 * does not return to it.
 */
package com.lx.xingcheng.activity.order;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

//以下调用了CreateOrderActivity的activity属性中的方法或属性
class CreateOrderHomeClickListener implements View.OnClickListener {
	final CreateOrderActivity activity;

	CreateOrderHomeClickListener(CreateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}

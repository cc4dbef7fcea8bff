/*
 * Handles the create-order buttons. Submit refreshes the user from the application and then
 * submits, and back closes the screen. Plus and minus change the quantity and keep the count
 * field, the payment text and totalPrice in step.
 */
package com.lx.xingcheng.activity.order;

import android.view.View;

import com.lx.xingcheng.R;

//以下调用了CreateOrderActivity的activity属性中的方法或属性
class CreateOrderClickListener implements View.OnClickListener {

	final CreateOrderActivity activity;

	CreateOrderClickListener(CreateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submitOrderBtn:
			activity.user = activity.app.getYUser();
			activity.showToast("");
			activity.submitOrder();
			break;
		case R.id.activityBackBtn:
			activity.finish();
			break;

		case R.id.icon_plus:
			// Example: unitPrice 20 and count 2 becomes count 3, with 60 shown as payment and
			// stored as totalPrice. The product is computed once for the text and again for the
			// field.
			activity.goodsCount += 1;
			activity.goodsCountEdit.setText(activity.goodsCount + "");
			activity.paymentText.setText((activity.unitPrice
					* activity.goodsCount)
					+ "");
			activity.totalPrice = activity.unitPrice * activity.goodsCount;
			break;

		case R.id.icon_des:

			// The count never drops below 1: at 1 a minus tap changes nothing, so totalPrice stays
			// at one unit price.
			if (activity.goodsCount > 1) {
				activity.goodsCount -= 1;
				activity.goodsCountEdit.setText(activity.goodsCount + "");
				activity.paymentText.setText((activity.unitPrice
						* activity.goodsCount)
						+ "");
				activity.totalPrice = activity.unitPrice * activity.goodsCount;
			}
			break;

		}
	}

}

/*
 * Ends the order details screen when the back icon is tapped, by calling finish on the activity.
 */
package com.lx.xingcheng.activity.serverorder;

import android.view.View;

class OrderDetailsBackListener implements View.OnClickListener {

	final OrderDetailsActivity activity;

	OrderDetailsBackListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}

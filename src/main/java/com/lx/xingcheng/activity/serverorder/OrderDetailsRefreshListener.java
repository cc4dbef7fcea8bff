/*
 * Starts a new thread running the activity's refreshTask on every tap of the action button, so
 * repeated taps send repeated requests.
 */
package com.lx.xingcheng.activity.serverorder;

import android.view.View;

class OrderDetailsRefreshListener implements View.OnClickListener {

	final OrderDetailsActivity activity;

	OrderDetailsRefreshListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Thread thread = new Thread(activity.refreshTask);
		thread.start();
	}

}

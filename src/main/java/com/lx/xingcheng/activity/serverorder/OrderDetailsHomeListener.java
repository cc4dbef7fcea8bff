/*
 * Opens MainActivity when the details screen's title is tapped, then finishes the details screen.
 */
package com.lx.xingcheng.activity.serverorder;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class OrderDetailsHomeListener implements View.OnClickListener {

	final OrderDetailsActivity activity;

	OrderDetailsHomeListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		// Finishing after startActivity closes the details screen, so pressing Back from
		// MainActivity does not return to it.
		activity.finish();
	}
}

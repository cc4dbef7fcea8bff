/*
 * Click handler for the advert details screen that opens BecomeProvicerActivity from the activity
 * it holds; it keeps no other state and returns nothing.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.provider.BecomeProvicerActivity;

class AdverBecomeProviderListener implements View.OnClickListener {

	final AppAdverDetailsActivity activity;

	AdverBecomeProviderListener(AppAdverDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BecomeProvicerActivity.class);
		activity.startActivity(intent);
	}
}

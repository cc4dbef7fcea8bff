/*
 * Click handler owned by the advert details screen: any click on the view it is attached to starts
 * LoginActivity from that activity.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.user.LoginActivity;

class AdverLoginListener implements View.OnClickListener {

	final AppAdverDetailsActivity activity;

	AdverLoginListener(AppAdverDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

}

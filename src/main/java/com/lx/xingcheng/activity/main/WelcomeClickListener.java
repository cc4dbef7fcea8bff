/*
 * Ends the welcome flow: it records first start as false in SettingsUtils, then opens MainActivity
 * and finishes the welcome screen.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.utils.SettingsUtils;

class WelcomeClickListener implements View.OnClickListener {

	final WelcomActivity activity;

	WelcomeClickListener(WelcomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SettingsUtils.setFirstStart(activity, false);

		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();

	}

}

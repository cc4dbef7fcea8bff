/*
 * Leaves the start screen for WelcomActivity with the push-up transition requested, then finishes
 * the start screen so back does not return to it.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;

import com.lx.xingcheng.R;

class StartToWelcomeRunnable implements Runnable {

	final AppStartActivity activity;

	StartToWelcomeRunnable(AppStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, WelcomActivity.class);
		activity.overridePendingTransition(R.anim.push_up_in,
				R.anim.push_up_out);
		activity.startActivity(intent);
		activity.finish();
	}
}

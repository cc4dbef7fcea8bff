/*
 * Leaves the start screen for the main activity with the push-up animation, then finishes the
 * start screen so back does not return there.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.login.Navigator;

class StartFinishRunnable implements Runnable {

	final AppStartActivity activity;

	StartFinishRunnable(AppStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Navigator.openMainActivity(activity);
		activity.overridePendingTransition(R.anim.push_up_in,
				R.anim.push_up_out);
		activity.finish();
	}

}

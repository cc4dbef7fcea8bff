/*
 * Finishes the phone consultation order screen when the attached view is clicked, closing it
 * without submitting anything.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener {

	final PhoneConsultOrderCommitActivity activity;

	ActivityCloseListener(PhoneConsultOrderCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Finishes the private doctor order screen when the attached view is clicked, with no order sent.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;

class PrivateDoctorCloseListener implements View.OnClickListener {

	final PrivateDoctorCommitOrderActivity activity;

	PrivateDoctorCloseListener(PrivateDoctorCommitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

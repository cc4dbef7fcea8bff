/*
 * Opens the activity's time picker when the attached view is clicked, passing straight to
 * showTimePicker.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;

class ShowTimePickerListener implements View.OnClickListener {

	final PhoneConsultOrderCommitActivity activity;

	ShowTimePickerListener(PhoneConsultOrderCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTimePicker();
	}
}

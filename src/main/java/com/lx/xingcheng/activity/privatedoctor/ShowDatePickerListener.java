/*
 * Opens the activity's date picker when the attached view is clicked, passing straight to
 * showDatePicker.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;

class ShowDatePickerListener implements View.OnClickListener {

	final PhoneConsultOrderCommitActivity activity;

	ShowDatePickerListener(PhoneConsultOrderCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDatePicker();
	}
}

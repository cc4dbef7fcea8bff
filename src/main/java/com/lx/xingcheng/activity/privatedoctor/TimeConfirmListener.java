/*
 * Handles the confirm button of the time dialog by showing the picked hour and minute as
 * hour:minute in the activity's time field.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.content.DialogInterface;

class TimeConfirmListener implements DialogInterface.OnClickListener {

	final PhoneConsultOrderCommitActivity activity;

	TimeConfirmListener(PhoneConsultOrderCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A picker that never snapped leaves its field with the value the activity started with.
		activity.timeText.setText(activity.selectedHour + ":"+ activity.selectedMinute);
	}
}

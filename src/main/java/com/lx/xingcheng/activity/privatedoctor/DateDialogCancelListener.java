/*
 * Dismisses the date dialog from its cancel button and leaves selectedTime and the date field as
 * they were.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.content.DialogInterface;

class DateDialogCancelListener implements DialogInterface.OnClickListener {

	final PhoneConsultOrderCommitActivity activity;

	DateDialogCancelListener(PhoneConsultOrderCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

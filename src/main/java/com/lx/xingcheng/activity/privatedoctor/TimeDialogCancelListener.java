package com.lx.xingcheng.activity.privatedoctor;

import android.content.DialogInterface;

class TimeDialogCancelListener implements DialogInterface.OnClickListener {

	final PhoneConsultOrderCommitActivity activity;

	/**
	 * Dismisses the time dialog from its cancel button and leaves the chosen hour, the chosen
	 * minute and the time field as they were.
	 */
	TimeDialogCancelListener(PhoneConsultOrderCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

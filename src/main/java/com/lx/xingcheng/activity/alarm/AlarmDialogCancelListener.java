/*
 * Dialog button handler for the alarm editor that closes the dialog without changing any editor
 * state.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.DialogInterface;

class AlarmDialogCancelListener implements DialogInterface.OnClickListener {
	private final AlarmEditActivity activity;
	AlarmDialogCancelListener(AlarmEditActivity activity){
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

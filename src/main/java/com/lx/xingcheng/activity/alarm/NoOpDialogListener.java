/*
 * Dialog button handler that does nothing, leaving dismissal to the dialog's own handling.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	final AlarmEditActivity activity;
	NoOpDialogListener(AlarmEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
}

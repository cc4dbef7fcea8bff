/*
 * Dialog button handler that only dismisses the dialog; the activity it holds is not touched.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final AlarmEditActivity activity;
	DismissDialogListener(AlarmEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

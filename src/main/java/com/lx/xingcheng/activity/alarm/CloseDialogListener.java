/*
 * Dialog button handler that only dismisses the dialog, leaving the edit activity and its alarm
 * unchanged.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
	final AlarmEditActivity activity;

	CloseDialogListener(AlarmEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//关闭提示框,不做任何操作
		dialog.dismiss();
	}
}

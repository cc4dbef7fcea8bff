/*
 * Dialog button handler for the alarm editor; a press closes the dialog and leaves the editor
 * fields as they are.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.DialogInterface;

class AlarmDialogDismissListener implements DialogInterface.OnClickListener{
	private final AlarmEditActivity activity;
	AlarmDialogDismissListener(AlarmEditActivity activity){
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

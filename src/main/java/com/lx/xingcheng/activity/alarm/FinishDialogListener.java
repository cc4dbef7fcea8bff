/*
 * Dialog button handler that finishes the edit activity without saving, so the stored alarm and
 * its trigger are left as they were.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.DialogInterface;

//确定退出提醒窗
final class FinishDialogListener implements DialogInterface.OnClickListener {
	final AlarmEditActivity activity;
	FinishDialogListener(AlarmEditActivity activity) {
		this.activity = activity;
	}

	//确定按钮监听器
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}

/*
 * Confirms the ring dialog by copying pendingRemark, the last snapped picker value, into
 * remindText. The confirm button later saves that text as the alarm's advance mode.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.DialogInterface;

final class RingConfirmListener implements DialogInterface.OnClickListener {
	final AlarmEditActivity activity;
	RingConfirmListener(AlarmEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.remindText.setText(activity.pendingRemark);
	}
}

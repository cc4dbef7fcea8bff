/*
 * On dialog confirm, shows the label last tapped in the list as the editor's ring text.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.DialogInterface;

class AlarmSelectConfirmListener implements DialogInterface.OnClickListener {
	private final AlarmEditActivity activity;
	AlarmSelectConfirmListener(AlarmEditActivity activity){
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.ringText.setText(activity.pendingLabel);
	}
}

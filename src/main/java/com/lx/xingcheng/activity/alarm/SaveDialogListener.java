/*
 * Saves currentAlarm as it stands when the save dialog is confirmed, without re-reading the edit
 * fields. An existing alarm is replaced, its trigger is cancelled, and it is re-scheduled if the
 * repeat flag is "1". A new alarm is inserted and scheduled under the same rule, and the screen
 * then closes.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.DialogInterface;

final class SaveDialogListener implements DialogInterface.OnClickListener {
	final AlarmEditActivity activity;
	SaveDialogListener(AlarmEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//关闭提示框,保存
		if(activity.editingExisting){
			//修改并保存
			activity.alarmDao.replaceAlarm(activity.currentAlarm);
			// Cancelling before scheduling drops any old trigger for this id, so an alarm whose
			// flag is no longer "1" stops firing.
			activity.cancelAlarm(activity.currentAlarm.getId());
			if(activity.currentAlarm.getRepeat().equals("1")){
				activity.scheduleAlarm(activity.currentAlarm.getId());
			}
			activity.finish();
		}else{
			//保存关闭
			activity.alarmDao.insertAlarm(activity.currentAlarm);
			if(activity.currentAlarm.getRepeat().equals("1")){
				activity.scheduleAlarm(activity.currentAlarm.getId());
			}
			activity.finish();
		}
	}
}

/*
 * Routes clicks on the alarm edit screen to actions on AlarmEditActivity, reading and writing its
 * fields directly. The confirm button copies the on-screen texts into currentAlarm and stores it
 * through alarmDao: it replaces the alarm when editingExisting is true and inserts it otherwise.
 * It then cancels and re-schedules the alarm's trigger and closes the screen. The row buttons open
 * the picker dialogs, and the delete button removes the stored alarm.
 */
package com.lx.xingcheng.activity.alarm;

import android.view.View;

import com.lx.xingcheng.R;

//控件点击事件监听器
final class AlarmEditClickListener implements View.OnClickListener {
	final AlarmEditActivity editActivity;
	AlarmEditClickListener(AlarmEditActivity activity) {
		this.editActivity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alarm_edit_return:
			editActivity.saveAlarm();
			break;
		case R.id.alarm_edit_ok:
			// The texts go into fields with other names: the cycle text into ringtone, the delay
			// text into reminder mode, the remind text into advance mode and the ring text into
			// remark. AlarmService reads them back under those names.
			editActivity.currentAlarm.setCreator(editActivity.labelEdit.getText().toString());
			editActivity.currentAlarm.setMessage(editActivity.remarkEdit.getText().toString());
			// Hour and minute are joined with a colon and no padding is added here, so hour 7 and
			// minute 5 give "7:5".
			editActivity.currentAlarm.setTime(editActivity.hour+":"+editActivity.minute);
			editActivity.currentAlarm.setNote(editActivity.startText.getText().toString());
			editActivity.currentAlarm.setRingtone(editActivity.cycleText.getText().toString());
			editActivity.currentAlarm.setReminderMode(editActivity.delayText.getText().toString());
			editActivity.currentAlarm.setAdvanceMode(editActivity.remindText.getText().toString());
			editActivity.currentAlarm.setRemark(editActivity.ringText.getText().toString());
			if(editActivity.editingExisting == true){
				editActivity.alarmDao.replaceAlarm(editActivity.currentAlarm);
				// The cancel always runs, so a stored trigger for this id is dropped even when the
				// repeat flag is no longer "1"; scheduling then adds the new trigger.
				editActivity.cancelAlarm(editActivity.currentAlarm.getId());
				if(editActivity.currentAlarm.getRepeat().equals("1")){
					editActivity.scheduleAlarm(editActivity.currentAlarm.getId());
				}
				editActivity.finish();
			}else {
				editActivity.alarmDao.insertAlarm(editActivity.currentAlarm);
				if(editActivity.currentAlarm.getRepeat().equals("1")){
					editActivity.scheduleAlarm(editActivity.currentAlarm.getId());
				}
				editActivity.finish();
			}
			break;
		case R.id.alarm_edit_linearlayout_start:
			editActivity.showDatePicker();
			break;
		case R.id.alarm_edit_lineatlayout_bell_cycle:
			editActivity.showCycleDialog();
			break;
		case R.id.alarm_edit_lineatlayout_bell_delay:
			editActivity.showDelayDialog();
			break;
		case R.id.alarm_edit_lineatlayout_bell_remind:
			editActivity.showRemindDialog();
			break;
		case R.id.alarm_edit_lineatlayout_bell_ring:
			editActivity.showRingDialog();
			break;
		case R.id.alarm_edit_button_delete:
			if(editActivity.editingExisting == true){
				// Deletes originalAlarm, the stored version, rather than the edited currentAlarm.
				editActivity.alarmDao.deleteAlarm(editActivity.originalAlarm);
				editActivity.cancelAlarm(editActivity.originalAlarm.getId());
				editActivity.finish();
			}else{
				editActivity.finish();
			}
			break;
		default:
			break;
		}
	}
}

/*
 * Maps the switch state onto the current alarm's repeat code: "1" when checked and "2" when not.
 * Nothing happens while no alarm is loaded.
 */
package com.lx.xingcheng.activity.alarm;

import android.widget.CompoundButton;

class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
	private final AlarmEditActivity activity;
	AlarmSwitchListener(AlarmEditActivity activity){
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (activity.currentAlarm != null) {
				activity.currentAlarm.setRepeat("1");
			}
		} else {
			if (activity.currentAlarm != null) {
				activity.currentAlarm.setRepeat("2");
			}
		}
	}

}

/*
 * Stores the snapped picker value in defaultEnabled as the reminder interval, dropping one leading
 * zero so "05" becomes "5". RemindDialogListener puts this value into its "每隔…分钟" text.
 */
package com.lx.xingcheng.activity.alarm;

import com.lx.xingcheng.view.PickerListener;

/**提醒间隔*/
final class DelayValueListener implements PickerListener {
	final AlarmEditActivity activity;
	
	DelayValueListener(AlarmEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChanged(int id, String text) {
	}

	@Override
	public void onItemSnapped(int id, String text) {
		activity.defaultEnabled = text;
		if(activity.defaultEnabled.charAt(0) == '0'){
			activity.defaultEnabled = activity.defaultEnabled.substring(1);
		}
	}
}

/*
 * Stores the snapped picker value on the activity as the reminder count, dropping one leading zero
 * so "05" becomes "5". RemindDialogListener later puts this count into its text.
 */
package com.lx.xingcheng.activity.alarm;

import com.lx.xingcheng.view.PickerListener;

/**提醒次数*/
final class CountValueListener implements PickerListener {
	final AlarmEditActivity activity;
	
	CountValueListener(AlarmEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChanged(int id, String text) {
	}

	@Override
	public void onItemSnapped(int id, String text) {
		activity.defaultRepeat = text;
		if(activity.defaultRepeat.charAt(0) == '0'){
			activity.defaultRepeat = activity.defaultRepeat.substring(1);
		}
	}
}

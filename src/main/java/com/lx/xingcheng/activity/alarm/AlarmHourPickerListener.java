/*
 * Copies the hour string the picker settles on into the editor's hour field; values passed while
 * scrolling are ignored.
 */
package com.lx.xingcheng.activity.alarm;

import com.lx.xingcheng.view.PickerListener;

class AlarmHourPickerListener implements PickerListener {
	private final AlarmEditActivity activity;
	AlarmHourPickerListener(AlarmEditActivity activity){
		this.activity = activity;
	}
	
	public void onItemSnapped(int position, String str) {
		activity.hour = str;
	}

	@Override
	public void onItemChanged(int position, String obj) {
	}

}

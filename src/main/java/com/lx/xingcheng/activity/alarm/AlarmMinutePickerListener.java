/*
 * Copies the minute string the picker settles on into the editor's minute field.
 */
package com.lx.xingcheng.activity.alarm;

import com.lx.xingcheng.view.PickerListener;

class AlarmMinutePickerListener implements PickerListener {
	private final AlarmEditActivity activity;
	AlarmMinutePickerListener(AlarmEditActivity activity){
		this.activity = activity;
	}
	
	public void onItemSnapped(int position, String str) {
		activity.minute = str;
	}

	/**
	 * Left empty: values passed while scrolling are ignored, and only snapped ones are kept.
	 */
	@Override
	public void onItemChanged(int position, String obj) {
	}

}

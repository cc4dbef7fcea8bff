/*
 * Locks the hour and minute wheels against touch while the compound button is checked, and unlocks
 * them when it is cleared, so the chosen time cannot be scrolled while that option is on.
 */
package com.lx.xingcheng.activity.alarm;

import android.widget.CompoundButton;

import com.lx.xingcheng.view.ScrollerNumberPicker;

/**
 * 禁用/启用 滚轮组件
 */
class AlarmPickerToggleListener implements CompoundButton.OnCheckedChangeListener {
	private final AlarmEditActivity activity;
	private final ScrollerNumberPicker hourPicker;
	private final ScrollerNumberPicker minutePicker;

	AlarmPickerToggleListener(AlarmEditActivity activity,
                              ScrollerNumberPicker hourPicker, ScrollerNumberPicker minutePicker) {
		this.activity = activity;
		this.hourPicker = hourPicker;
		this.minutePicker = minutePicker;
	}

	/**
	 * Both pickers always change together, so they never end up in different touch states.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 此时禁用钟表盘滚动
		if (isChecked) {
			hourPicker.setTouchEnabled(false);
			minutePicker.setTouchEnabled(false);
		} else {
			hourPicker.setTouchEnabled(true);
			minutePicker.setTouchEnabled(true);
		}
	}
}

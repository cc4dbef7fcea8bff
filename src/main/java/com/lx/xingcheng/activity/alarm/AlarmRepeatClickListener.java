/*
 * When the dialog's confirm button is pressed, rewrites the editor's repeat-cycle text from its
 * checkboxes. Holiday mode wins over single ring, and either one wins over the weekday boxes.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.DialogInterface;

// 监听重复选择日期的变化  以点击确定按钮开始执行响应动作
class AlarmRepeatClickListener implements DialogInterface.OnClickListener {

	private final AlarmEditActivity activity;

	AlarmRepeatClickListener(AlarmEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// 假日模式
		if (activity.holidayBox.isChecked()) {
			activity.cycleText.setText("");
		}// 单次响铃
		else if (activity.onceBox.isChecked()) {
			activity.cycleText.setText("");
		}// 自定义时间响铃
		else {
			// Weekday boxes are read Monday through Sunday, so the built text keeps that order
			// whatever order they were ticked in.
			StringBuilder builder = new StringBuilder("");
			if(activity.mondayBox.isChecked()){
				builder.append("");
			}
			if (activity.tuesdayBox.isChecked()) {
				builder.append("");
			}
			if(activity.wednesdayBox.isChecked()){
				builder.append("");
			}
			if (activity.thursdayBox.isChecked()) {
				builder.append("");
			}
			if(activity.fridayBox.isChecked()){
				builder.append("");
			}
			if (activity.saturdayBox.isChecked()) {
				builder.append("");
			}
			if(activity.sundayBox.isChecked()){
				builder.append("");
			}
			activity.cycleText.setText(builder.toString());
		}
	}
}

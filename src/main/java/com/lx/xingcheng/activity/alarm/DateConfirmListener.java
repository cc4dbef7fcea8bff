/*
 * Confirms the start date. It takes pendingText, or today as "yyyy-MM-dd" when nothing was picked,
 * works out the weekday, and shows the text in startText with " 星期" and the day name appended.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class DateConfirmListener implements DialogInterface.OnClickListener {
	final AlarmEditActivity activity;
	
	DateConfirmListener(AlarmEditActivity activity) {
		this.activity = activity;
	}

	@Override
	//确定按钮监听器
	public void onClick(DialogInterface dialog, int which) {
		//手机日期
		if(this.activity.pendingText.equals("")){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
			Date date = new Date(System.currentTimeMillis());
			this.activity.pendingText = sdf.format(date);
		}
		Calendar c = Calendar.getInstance();
		String[] times = activity.pendingText.split("-");
		// The text holds a one-based month, so one is subtracted for Calendar. The time fields
		// keep their current values, which does not affect the weekday.
		c.set(Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]));
		
		// Subtracting one gives 0 for Sunday through 6 for Saturday, which are the keys of the
		// switch.
		int index = c.get(Calendar.DAY_OF_WEEK) - 1;
		switch (index) {
		case 1:
			activity.pendingText += " 星期一";
			break;
		case 2:
			activity.pendingText += " 星期二";
			break;
		case 3:
			activity.pendingText += " 星期三";
			break;
		case 4:
			activity.pendingText += " 星期四";
			break;
		case 5:
			activity.pendingText += " 星期五";
			break;
		case 6:
			activity.pendingText += " 星期六";
			break;
		case 0:
			activity.pendingText += " 星期日";
			break;
		default:
			break;
		}
		activity.startText.setText(this.activity.pendingText);
	}
}

/*
 * Accepts only future dates from the start-date picker. A future date is stored in pendingText as
 * year-month-day, with the zero-based month raised by one, so month index 11 is written as 12.
 * Today or a past date resets the picker to today's date.
 */
package com.lx.xingcheng.activity.alarm;

import android.widget.DatePicker;

import java.util.Calendar;

//起闹日期改变监听器
final class DateChangedListener implements DatePicker.OnDateChangedListener {
	final AlarmEditActivity activity;
	
	DateChangedListener(AlarmEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		if(isFutureDate(view)){
			//未来日期
			activity.pendingText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		}else{
			//过去日期
			Calendar c = Calendar.getInstance();
			view.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 
					c.get(Calendar.DAY_OF_MONTH), this);
		}
	}

	//判断是否是未来日期
	private boolean isFutureDate(DatePicker datePicker) {
		//当前日期
		Calendar cs = Calendar.getInstance();
		
		//选择的日期
		Calendar cn = Calendar.getInstance();
		cn.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0, 0);
		// The picked date is taken at 00:00:00, so today's date is never after the current time
		// and counts as past.
		return cn.after(cs);
	}
}

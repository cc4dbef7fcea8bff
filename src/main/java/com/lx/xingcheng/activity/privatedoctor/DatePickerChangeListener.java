/*
 * Watches the date picker and stores each accepted date in the activity's selectedTime as
 * year-month-day text. When the user picks a day that is not later than the current moment, it
 * puts the picker back on today and records nothing.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.widget.DatePicker;

import java.util.Calendar;

class DatePickerChangeListener implements DatePicker.OnDateChangedListener {

	final PhoneConsultOrderCommitActivity activity;

	DatePickerChangeListener(PhoneConsultOrderCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {
		// only dates after now are accepted; otherwise the picker is reset to today
		if (!isFutureDate(view)){
			Calendar calendar = Calendar.getInstance();
			view.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH), this);
		}else{
			// The picker's month is 0-based, hence the +1, and no part is zero-padded, so month
			// index 2 and day 5 end in "-3-5".
			activity.selectedTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		}
	}

	private boolean isFutureDate(DatePicker view) {
		Calendar now = Calendar.getInstance();
		Calendar picked= Calendar.getInstance();
		// The picked day is set to 00:00:00, so today itself is never after now and is rejected
		// along with past days.
		picked.set(view.getYear(),view.getMonth(),view.getDayOfMonth(),0,0,0);
		return picked.after(now);
	}
}

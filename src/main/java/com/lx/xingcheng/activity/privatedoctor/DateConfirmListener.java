/*
 * Handles the confirm button of the date dialog by writing the activity's chosen date into its
 * date field, and falls back to today when no date was recorded.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

class DateConfirmListener implements DialogInterface.OnClickListener {

	final PhoneConsultOrderCommitActivity activity;

	DateConfirmListener(PhoneConsultOrderCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// selectedTime stays empty until the picker accepts a future date, so confirming without
		// one shows today as yyyy-MM-dd; selectedTime must be non-null here.
		if(activity.selectedTime.equals("")){
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date data = new Date(System.currentTimeMillis());
			activity.selectedTime = df.format(data);
		}
		activity.dateText.setText(activity.selectedTime);
	}
}

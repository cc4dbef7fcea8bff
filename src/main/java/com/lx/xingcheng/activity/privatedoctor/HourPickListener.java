/*
 * Copies the hour that the picker settles on into the activity's selectedHour, which
 * TimeConfirmListener later joins with the minute. Changes during scrolling are ignored.
 */
package com.lx.xingcheng.activity.privatedoctor;

import com.lx.xingcheng.view.PickerListener;

class HourPickListener implements PickerListener {

	final PhoneConsultOrderCommitActivity activity;

	HourPickListener(PhoneConsultOrderCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChanged(int selectedItem, String valueText) {

	}

	@Override
	public void onItemSnapped(int position, String selectedText) {
		activity.selectedHour = selectedText;
	}
}

package com.lx.xingcheng.activity.service;

import android.widget.CompoundButton;

/**
 * Switches the new-price input between free and priced. Checking stores the typed price in
 * presentPrice, then shows "0.0" and locks the field. Unchecking restores the stored price and
 * unlocks it.
 */
class FreeToggleListener implements CompoundButton.OnCheckedChangeListener {

	final AddServiceActivity activity;

	FreeToggleListener(AddServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {// 免费：现价置0且不可修改
			activity.isFree = 1;
			if (!activity.newPriceInput.getText().toString().trim().equals("")) {
				// Non-blank text has to parse as a double. Typing "30" and checking the box stores
				// 30.0, and unchecking later shows "30.0".
				activity.presentPrice = Double.parseDouble(activity.newPriceInput.getText().toString().trim());
			}
			activity.newPriceInput.setText("0.0");
			activity.newPriceInput.setEnabled(false);
		} else {
			// -1 marks the service as not free, where checking set isFree to 1.
			activity.isFree = -1;
			activity.newPriceInput.setText(activity.presentPrice + "");
			activity.newPriceInput.setEnabled(true);
		}
	}
}

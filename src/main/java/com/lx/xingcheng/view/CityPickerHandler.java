package com.lx.xingcheng.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 comes from the wheel listeners once a wheel has settled; it tells pickerListener, if
 * one is set, that a selection is made.
 */
class CityPickerHandler extends Handler {
	final CityPicker picker;

	CityPickerHandler(CityPicker picker) {
		super();
		this.picker = picker;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if (picker.pickerListener != null) {
				picker.pickerListener.onVisibilityChanged(true);
			}
			break;
		default:
			break;
		}
	}
}

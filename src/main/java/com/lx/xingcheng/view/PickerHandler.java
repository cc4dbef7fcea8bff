package com.lx.xingcheng.view;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the picker on the UI thread; the scroll threads send message 1 after moving the items.
 */
class PickerHandler extends Handler {
	final ScrollerNumberPicker picker;

	PickerHandler(ScrollerNumberPicker picker) {
		super();
		this.picker = picker;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			picker.invalidate();
			break;
		default:
			break;
		}
	}
}

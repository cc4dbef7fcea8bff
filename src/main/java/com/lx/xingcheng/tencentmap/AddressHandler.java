/*
 * Receives the address text that GeocodeTask builds on a worker thread. On the handler's thread it
 * stores the text in the activity and shows it in the label after a fixed prefix.
 */
package com.lx.xingcheng.tencentmap;

import android.os.Handler;
import android.os.Message;

class AddressHandler extends Handler {
	final SelectDetailsAddressActivity activity;

	AddressHandler(SelectDetailsAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			activity.address = (String) msg.obj;
			activity.addressText.setText("\u6211\u7684\u5f53\u524d\u4f4d\u7f6e\uff1a" + (String) msg.obj);
			break;
		default:
			break;
		}
	}
}

/*
 * Turns result codes posted for the provider-application screen into UI updates: codes 1 to 3 each
 * hide the loading indicator and show a toast, code 2 with the error text in msg.obj, and code 1
 * also closes the screen.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Handler;
import android.os.Message;

class BecomeProviderHandler extends Handler {

	BecomeProvicerActivity activity;

	@Override
	public void handleMessage(Message msg) {
		if (BecomeProvicerActivity.activityRef.get() != null)
			activity = BecomeProvicerActivity.activityRef
					.get();
		switch (msg.what) {
		case 1:
			activity.dismissLoading();
			activity.showToast("");
			activity.finish();
			break;
		case 2:
			activity.dismissLoading();
			String errContent = (String) msg.obj;
			activity.showToast(errContent);
			break;
		case 3:
			activity.dismissLoading();
			activity.showToast("");
			break;
		}
	}
}

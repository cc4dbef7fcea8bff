/*
 * Turns creation results into UI on the main thread for the activity in
 * CreateRingActivity.instanceRef: every message dismisses loading, code 3 shows a toast and closes
 * the screen, code 4 shows the text of msg.obj, and code 5 only shows a toast.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;

class CreateRingHandler extends Handler {
	private CreateRingActivity activity;

	@Override
	public void handleMessage(Message msg) {
		if (CreateRingActivity.instanceRef.get() != null) {
			activity = CreateRingActivity.instanceRef
					.get();
			activity.dismissLoading();
			switch (msg.what) {
			case 3:
				activity.showToast("");
				activity.finish();
				break;
			case 4:
				activity.showToast(msg.obj.toString());
				break;
			case 5:
				activity.showToast("");
				break;
			default:
				break;
			}
		}
	}

}

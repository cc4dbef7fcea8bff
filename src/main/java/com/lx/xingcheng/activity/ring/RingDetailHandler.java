/*
 * Applies follow-state results to the live RingDetailActivity on the main thread. It looks the
 * activity up through the weak instanceRef, so messages arriving after the activity is gone are
 * dropped.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;

class RingDetailHandler extends Handler {
	RingDetailActivity activity;

	@Override
	public void handleMessage(Message msg) {
		if (RingDetailActivity.instanceRef.get() != null) {
			activity = RingDetailActivity.instanceRef.get();
			switch (msg.what) {
			case 1:
				// Any reply other than this exact not-following text is treated as "following".
				if (((String) msg.obj).equals("没关注")) {
					activity.focusButton.setText("关注");
					activity.focusChanged = false;
				} else {
					activity.focusButton.setText("取消关注");
					activity.focusChanged = true;
				}
				break;
			case 4:
				// Code 4 flips the current state and moves the displayed follower count by one, so
				// "12" becomes "11" on unfollow or "13" on follow. It also sets changed, so the
				// return button reports a result.
				if (activity.focusChanged) {
					activity.focusButton.setText("关注");
					activity.focusChanged = false;
					int fansNum = Integer.parseInt(activity.attentionNumView
							.getText().toString());
					activity.attentionNumView.setText(fansNum - 1 + "");
					activity.changed = true;
				} else {
					activity.focusButton.setText("取消关注");
					activity.focusChanged = true;
					int fansNum = Integer.parseInt(activity.attentionNumView
							.getText().toString());
					activity.attentionNumView.setText(fansNum + 1 + "");
					activity.changed = true;
				}
				break;
			}
		}
	}

}

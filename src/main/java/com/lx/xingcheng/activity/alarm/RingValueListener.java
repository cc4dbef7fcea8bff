/*
 * Keeps the last snapped picker value in pendingRemark until RingConfirmListener copies it into
 * remindText; values passed over while scrolling are ignored.
 */
package com.lx.xingcheng.activity.alarm;

import com.lx.xingcheng.view.PickerListener;

final class RingValueListener implements PickerListener {
	final AlarmEditActivity activity;
	RingValueListener(AlarmEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChanged(int id, String text) {
	}

	@Override
	public void onItemSnapped(int id, String text) {
		activity.pendingRemark = text;
	}
}

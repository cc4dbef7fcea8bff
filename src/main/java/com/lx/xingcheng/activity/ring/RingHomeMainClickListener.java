/*
 * Handles a tap on the main-screen control of the ring home screen by starting MainActivity and
 * then finishing the ring home activity.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class RingHomeMainClickListener implements View.OnClickListener {
	final RingHomeActivity activity;

	RingHomeMainClickListener(RingHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}

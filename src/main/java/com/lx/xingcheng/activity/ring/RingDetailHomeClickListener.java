/*
 * Click handler that starts MainActivity from the held ring detail activity, then closes it.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class RingDetailHomeClickListener implements View.OnClickListener{
	final RingDetailActivity activity;
	
	RingDetailHomeClickListener(RingDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		// Finishing after starting takes the detail screen off the back stack, so Back from the
		// main screen does not return to it.
		activity.finish();
	}

}

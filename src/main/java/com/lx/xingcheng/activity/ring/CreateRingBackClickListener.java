/*
 * Closes the ring-creation screen when its back control is tapped, by finishing the activity it
 * was built with.
 */
package com.lx.xingcheng.activity.ring;

import android.view.View;

class CreateRingBackClickListener implements View.OnClickListener{
	final CreateRingActivity activity;
	
	CreateRingBackClickListener(CreateRingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

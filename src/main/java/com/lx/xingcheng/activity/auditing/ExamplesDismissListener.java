/*
 * Closes the licence examples popup from its own close image and hides the shade behind it.
 */
package com.lx.xingcheng.activity.auditing;

import android.view.View;

class ExamplesDismissListener implements View.OnClickListener{
	private final AptitudeAcitiivty activity;
	ExamplesDismissListener(AptitudeAcitiivty activity){
		this.activity = activity;
	}
	
	
	public void onClick(View v) {
		activity.examplesPopup.dismiss();
		activity.shadeLayout.setVisibility(View.GONE);
	}

}

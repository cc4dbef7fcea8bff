/*
 * Leaves the certification center for MainActivity: it starts MainActivity and then finishes the
 * current activity, so pressing back does not return to it.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class CertificationCenterHomeClickListener implements View.OnClickListener{
	
	private final CertificationCenterActivity activity;
	
	
	CertificationCenterHomeClickListener(CertificationCenterActivity certificationCenterActivity) {
		this.activity = certificationCenterActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}

/*
 * Handles clicks on the certification center screen. Only the back button acts, by finishing the
 * activity; any other view id reaches the default case and is ignored.
 */
package com.lx.xingcheng.activity.provider;

import android.view.View;

import com.lx.xingcheng.R;

class CertificationCenterClickListener implements View.OnClickListener {

	private final CertificationCenterActivity activity;
	
	
	CertificationCenterClickListener(CertificationCenterActivity certificationCenterActivity) {
		this.activity = certificationCenterActivity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.CertiCernter_back:
			activity.finish();
			break;
			
		default:
			break;
		}
	}

}

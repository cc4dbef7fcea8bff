/*
 * Handles the certification menu: the back view finishes Audtingmain, and the identity and
 * qualification entries open AuditingAcitiivty and AptitudeAcitiivty through openActivity.
 */
package com.lx.xingcheng.activity.auditing;

import android.view.View;

import com.lx.xingcheng.R;

class MainMenuClickListener implements View.OnClickListener {

	final Audtingmain activity;

	MainMenuClickListener(Audtingmain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.CertiCernter_back:
			activity.finish();
			break;
		case R.id.certicernter_identity:
			activity.openActivity(AuditingAcitiivty.class);
			break;
		case R.id.certicernter_qualification:
			activity.openActivity(AptitudeAcitiivty.class);
			break;
		default:
			break;
		}
	}
}

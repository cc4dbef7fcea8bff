/*
 * Handles the back button and the three tabs of the private-doctors screen. Each tab click
 * highlights that tab, shows the loading dialog and starts the matching load. The handler's result
 * message is what later dismisses the dialog.
 */
package com.lx.xingcheng.activity.service;

import android.view.View;

import com.lx.xingcheng.R;

class PrivateDoctorsClickListener implements View.OnClickListener {

	final PrivateDoctorsActivity activity;
	
	PrivateDoctorsClickListener(PrivateDoctorsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myattention_return:
			activity.finish();
			break;
		case R.id.textView_myattention_user:
			// The dialog is shown before the load starts, so a result that arrives quickly still
			// finds it open to dismiss.
			activity.highlightTab(activity.userTab);
			activity.loadingDialog.show();
			activity.loadCustomers();
			break;
		case R.id.textView_myattention_service:
			activity.highlightTab(activity.serviceTab);
			activity.loadingDialog.show();
			activity.loadServices();
			break;
		case R.id.textView_myattention_server:
			activity.highlightTab(activity.serverTab);
			activity.loadingDialog.show();
			activity.loadDoctors();
			break;
		}
	}
}

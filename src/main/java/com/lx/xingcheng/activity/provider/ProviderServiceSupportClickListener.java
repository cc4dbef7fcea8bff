/*
 * Handles the service-support screen's title bar. Return finishes the activity, and the ok button
 * shows a toast before calling saveSettings; other ids are ignored.
 */
package com.lx.xingcheng.activity.provider;

import android.view.View;

import com.lx.xingcheng.R;

class ProviderServiceSupportClickListener implements View.OnClickListener {
	private final ProviderServiceSupportActivity activity;
	
	ProviderServiceSupportClickListener(ProviderServiceSupportActivity providerServiceSupportActivity){
		this.activity = providerServiceSupportActivity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_return_button:
			activity.finish();
			break;
		case R.id.textview_provider_biographical_data_ok:
			activity.showToast("");
			activity.saveSettings();
			break;

		default:
			break;
		}
	}
}

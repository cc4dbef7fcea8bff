/*
 * Finishes ProviderBiographicalDataActivity on any click, whatever view this listener is attached
 * to.
 */
package com.lx.xingcheng.activity.provider;

import android.view.View;

class ProviderBiographicalDataBackListener implements View.OnClickListener{

	private final ProviderBiographicalDataActivity activity;
	
	
	ProviderBiographicalDataBackListener(ProviderBiographicalDataActivity providerBiographicalDataActivity) {
		this.activity = providerBiographicalDataActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}

}

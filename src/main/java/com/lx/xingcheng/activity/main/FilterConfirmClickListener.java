/*
 * Confirms the filter popup: restarts the provider query at page 1 with the filter flags now set,
 * then closes the popup and hides the shade.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

class FilterConfirmClickListener implements View.OnClickListener{
	final ProviderFragment fragment;
	
	FilterConfirmClickListener(ProviderFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Clearing before the request keeps page-1 results from being appended to the old ones.
		fragment.page = 1;
		fragment.providers.clear();
		fragment.showLoading("");
		fragment.requestProviders();
		fragment.popupWindow.dismiss();		
		fragment.shadeLayout.setVisibility(View.INVISIBLE);

	}
}

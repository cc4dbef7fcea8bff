/*
 * Applies an area picked in the area popup: updates the area label and areaId, then restarts the
 * provider list from page 1 with the loading bar shown.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.view.ValueCallback;

class AreaSelectCallback implements ValueCallback {
	
	final ProviderFragment fragment;
	private final View anchorView;

	AreaSelectCallback(ProviderFragment fragment, View anchorView){
		this.fragment = fragment;
		this.anchorView = anchorView;
	}
	@Override
	public void onValueSelected(Object value) {
		// Only the area bar's anchor id updates the label and areaId; any other anchor still
		// triggers the reload below.
		if (anchorView.getId() == R.id.fragment_provider_area_layout){
			YCity city = (YCity) value;
			fragment.areaText.setText(city.getName());
			fragment.areaId = city.getId();
			// The leading entry added by showAreaWindow has id -1, and picking it falls back to
			// the current city's id; e.g. city 12 gives areaId 12.
			if (fragment.areaId == -1){
				fragment.areaId = fragment.app.getCity().getId();
			}
		}
		
		fragment.page = 1;
		fragment.providers.clear();
		fragment.showLoading("");
		fragment.requestProviders();	
	}
}

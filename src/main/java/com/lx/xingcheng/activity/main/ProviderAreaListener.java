/*
 * Receives a city chosen in the provider list's area filter, shows its name and stores its id in
 * the fragment. It then restarts the list: page 1, cleared services, loading shown and a new
 * request. The reload happens even when the view is not the area layout.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.view.ValueCallback;

class ProviderAreaListener implements ValueCallback {

	final ProviderFragment2 fragment;
	private final View view;

	ProviderAreaListener(ProviderFragment2 fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onValueSelected(Object value) {
		if (view.getId() == R.id.fragment_provider_area_layout) {
			YCity city = (YCity) value;
			fragment.areaText.setText(city.getName());
			fragment.homeId = city.getId();
			// A city id of -1 falls back to the application's current city id.
			if (fragment.homeId == -1) {
				MyApplication app = (MyApplication) fragment.getActivity()
						.getApplication();
				fragment.homeId = app.getCity().getId();
			}
		}
		fragment.page = 1;
		fragment.services.clear();
		fragment.showLoading("");
		fragment.requestServices();
	}

}

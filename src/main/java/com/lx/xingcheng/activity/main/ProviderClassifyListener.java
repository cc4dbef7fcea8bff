/*
 * Receives a category picked in the provider list's classify filter as a Bundle. It shows the
 * category name on the filter label and stores an int from the Bundle as the professional id. It
 * then reloads the list from page 1 with the services cleared, whichever view the callback was
 * built for.
 */
package com.lx.xingcheng.activity.main;

import android.os.Bundle;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.ValueCallback;

class ProviderClassifyListener implements ValueCallback {

	final ProviderFragment2 fragment;
	private final View view;

	ProviderClassifyListener(ProviderFragment2 fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onValueSelected(Object value) {
		if (view.getId() == R.id.fragment_provider_classify_layout) {
			Bundle bundle = (Bundle) value;
			fragment.classifyText.setText(bundle.getString("name"));
			fragment.professionalId = bundle.getInt("");
		}
		fragment.page = 1;
		fragment.services.clear();
		fragment.showLoading("");
		fragment.requestServices();
	}
}

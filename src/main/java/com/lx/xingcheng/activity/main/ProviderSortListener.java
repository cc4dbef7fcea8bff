/*
 * Applies a sort choice from the provider list's sort filter. The chosen label is shown, and the
 * branch matched by its text sets orderType and either resets the coordinates to -1 or fills them
 * from the application's location. After any branch the list restarts from page 1. Nothing happens
 * unless the callback was built for the sort layout.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;
import android.widget.Toast;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.ValueCallback;

class ProviderSortListener implements ValueCallback {

	final ProviderFragment2 fragment;
	private final View view;

	ProviderSortListener(ProviderFragment2 fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onValueSelected(Object value) {
		String content = (String) value;
		if (view.getId() == R.id.fragment_provider_sort_layout) {
			fragment.sortText.setText(content);
			if (content.equals("")) {
				fragment.latitude = -1;
				fragment.longitude = -1;
				fragment.orderType = -1;
			} else if (content.equals("")) {
				// Location-based sorting needs a ready city. Otherwise a toast is shown and the
				// method returns before reloading, which leaves the previous order values but the
				// new label.
				if (!fragment.app.isCityReady()) {
					Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				fragment.latitude = fragment.app.getLongitude();
				fragment.longitude = fragment.app.getLatitude();
				fragment.orderType = 2;
			} else if (content.equals("")) {
				fragment.latitude = -1;
				fragment.longitude = -1;
				fragment.orderType = 3;
			} else if (content.equals("")) {
				fragment.latitude = -1;
				fragment.longitude = -1;
				fragment.orderType = 1;
			}
			fragment.page = 1;
			fragment.services.clear();
			fragment.showLoading("");
			fragment.requestServices();
		}
	}

}

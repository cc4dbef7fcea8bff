/*
 * Applies a choice from the sort popup. It sets the sort label, sortOrder and the coordinates sent
 * with the request, then reloads from page 1.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;
import android.widget.Toast;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.ValueCallback;

class SortSelectCallback implements ValueCallback {

	final ProviderFragment fragment;
	private final View anchorView;

	SortSelectCallback(ProviderFragment fragment, View anchorView){
		this.fragment = fragment;
		this.anchorView = anchorView;
	}

	@Override
	public void onValueSelected(Object value) {
		String sort = (String) value;
		// Only the sort bar's anchor id is acted on; any other anchor is ignored entirely, with no
		// reload.
		if (anchorView.getId() == R.id.fragment_provider_sort_layout){
			fragment.sortText.setText(sort);
			// The branches compare against the strings listed by showSortWindow. One clears
			// sorting to -1, one sets order 1 with coordinates from the app, and one sets order 2
			// with no coordinates.
			if (sort.equals("")){
				fragment.latitude = -1;
				fragment.longitude = -1;
				fragment.sortOrder = -1;
			}else if (sort.equals("")){
				// Without a ready city, a toast is shown and the method returns before any reload,
				// though the label already shows the new choice.
				if (!fragment.app.isCityReady()){
					Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
					return;
				}
				fragment.latitude = fragment.app.getLongitude();
				fragment.longitude = fragment.app.getLatitude();
				fragment.sortOrder = 1;
			}else if (sort.equals("")){
				fragment.sortOrder = 2;
				fragment.latitude = -1;
				fragment.longitude = -1;
			}

			fragment.page = 1;
			fragment.providers.clear();
			fragment.showLoading("");
			fragment.requestProviders();
		}
	}
}

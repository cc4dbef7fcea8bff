/*
 * Handles the service root screen's two tab labels and its filter button. A tab click switches the
 * shown child fragment and swaps the deep and shadow backgrounds and the text colors, so the
 * selected tab stands out. The filter button first dismisses the current tab's popup, then opens
 * the provider search for tab 0 or the service search for tab 1.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;

class ServiceRootClickListener implements View.OnClickListener {
	final ServiceRootFragment fragment;

	ServiceRootClickListener(ServiceRootFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_service_root_provider:
			fragment.showTab(0);
			fragment.providerTab
					.setBackgroundResource(R.drawable.shape_bluedeep_left);
			fragment.serviceTab
					.setBackgroundResource(R.drawable.shape_blueshadow_right);
			fragment.providerTab.setTextColor(fragment.getResources()
					.getColor(R.drawable.top_bar));
			fragment.serviceTab.setTextColor(fragment.getResources().getColor(
					R.color.cWhite));
			break;
		case R.id.fragment_service_root_service:
			fragment.showTab(1);
			fragment.providerTab
					.setBackgroundResource(R.drawable.shape_blueshadow_left);
			fragment.serviceTab
					.setBackgroundResource(R.drawable.shape_bluedeep_right);
			fragment.providerTab.setTextColor(fragment.getResources().getColor(
					R.color.cWhite));
			fragment.serviceTab.setTextColor(fragment.getResources().getColor(
					R.drawable.top_bar));
			break;
		case R.id.fragment_service_root_shaixuan: {
			// The return value is ignored, so the search screen opens whether or not a popup was
			// open.
			fragment.canFilter();
			if (fragment.currentTab == 0) {
				Intent intent = new Intent(fragment.getActivity(),
						ProviderSearchActivity.class);
				fragment.startActivity(intent);
			} else if (fragment.currentTab == 1) {
				Intent intent = new Intent(fragment.getActivity(),
						ServiceSearchActivity.class);
				fragment.startActivity(intent);
			}
			break;
		}
		}
	}
}

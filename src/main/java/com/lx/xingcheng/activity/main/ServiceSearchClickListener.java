/*
 * The back button closes the search screen. The search button starts a new search by clearing the
 * results, resetting to page 1, refreshing the adapter and loading again.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

import com.lx.xingcheng.R;

class ServiceSearchClickListener implements View.OnClickListener {

	final ServiceSearchActivity activity;

	ServiceSearchClickListener(ServiceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.provider_search_return:
			activity.finish();
			break;
		case R.id.provider_search_button:
			activity.services.clear();
			activity.page = 1;
			activity.adapter.notifyDataSetChanged();
			activity.loadServices();
			break;
		}

	}
}

/*
 * Handles the search screen's buttons. The return button finishes the activity; the search button
 * empties the results, resets to page 1 and loads afresh.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

import com.lx.xingcheng.R;

class SearchClickListener implements View.OnClickListener{
	
	final ProviderSearchActivity activity;
	
	SearchClickListener(ProviderSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.provider_search_return:			//返回按钮
			activity.finish();
			break;
		case R.id.provider_search_button:		//搜索按钮
			activity.providers.clear();
			activity.page = 1;
			// Notifying before loading clears the old rows from view while the new query runs.
			activity.adapter.notifyDataSetChanged();
			activity.loadProviders();
			break;
		}
	}
}

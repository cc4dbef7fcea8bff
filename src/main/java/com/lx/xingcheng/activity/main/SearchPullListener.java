/*
 * Pull-down does nothing on the search list. Pull-up loads more only when results already exist,
 * so an empty search never pages.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class SearchPullListener implements OnPullRefreshListener{
	
	final ProviderSearchActivity activity;
	
	SearchPullListener(ProviderSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {}
	
	@Override
	public void onLoadMore() {
		if (activity.providers.size() != 0){
			activity.loadProviders();
		}
	}
}

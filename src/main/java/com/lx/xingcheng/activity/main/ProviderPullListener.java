/*
 * Handles the list's pull gestures. Pull-down restarts from page 1 with the list cleared; pull-up
 * requests the page that ProviderRequestHandler advanced to after the last success.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class ProviderPullListener implements OnPullRefreshListener{
	
	final ProviderFragment fragment;
	
	ProviderPullListener(ProviderFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.page = 1;
		fragment.providers.clear();
		fragment.requestProviders();	
	}
	@Override
	public void onLoadMore() {
		fragment.requestProviders();		//加载下一页
	}
}

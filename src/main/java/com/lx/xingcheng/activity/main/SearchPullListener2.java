/*
 * Pull listener for the service search list: pulling down does nothing, and pulling up loads the
 * next page only when at least one result is already present.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class SearchPullListener2 implements OnPullRefreshListener {

	final ServiceSearchActivity activity;

	SearchPullListener2(ServiceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		if (activity.services.size() != 0) {
			activity.loadServices();
		}
	}
}

/*
 * Links pull gestures to LatestTopicsFragment's paging: pull-down resets page to 1, empties topics
 * and reloads. Pull-up calls loadNextPage with the current page, which NextTopicsRequest advances
 * only on success; loadedTopics is left untouched by either gesture.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class LatestRefreshListener2 implements OnPullRefreshListener {
	final LatestTopicsFragment owner;
	
	LatestRefreshListener2(LatestTopicsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRefresh() {
		owner.page = 1;
		owner.topics.clear();
		owner.loadNextPage();
	}

	@Override
	public void onLoadMore() {
		owner.loadNextPage();
	}
}

/*
 * Links pull gestures on RingHotFragment's list to its paging: pull-down resets page to 1, empties
 * topics and reloads, while pull-up loads again with the current page value.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class LatestRefreshListener implements OnPullRefreshListener {
	final RingHotFragment owner;
	
	LatestRefreshListener(RingHotFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRefresh() {
		owner.page = 1;
		owner.topics.clear();
		owner.loadHotTopics();
	}

	@Override
	public void onLoadMore() {
		owner.loadHotTopics();
	}
}

/*
 * A pull-down resets page to 1 and clears the experience topics before reloading them, leaving the
 * top topics in place. Load-more simply requests the current page.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class RingTopicRefreshListener implements OnPullRefreshListener{
	final RingTopicListFragment fragment;
	
	RingTopicRefreshListener(RingTopicListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.page = 1;
		fragment.topics.clear();
		fragment.loadExperienceTopics();
	}

	@Override
	public void onLoadMore() {
		fragment.loadExperienceTopics();
	}

}

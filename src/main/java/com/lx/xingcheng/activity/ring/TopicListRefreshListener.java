/*
 * A pull-down resets page to 1, so the callback replaces topics; load-more raises page, so the
 * next page is appended.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class TopicListRefreshListener implements OnPullRefreshListener{
	final HotTopicFragment fragment;
	TopicListRefreshListener(HotTopicFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onRefresh() {
		fragment.page = 1;
		fragment.loadTopics();
	}

	@Override
	public void onLoadMore() {
		fragment.page++;
		fragment.loadTopics();
	}

}

/*
 * Pull to refresh restarts from page 1 with an empty list. Load more reuses the current page,
 * which DetailsCommentsRequest advances after each successful load.
 */
package com.lx.xingcheng.activity.topic;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class DetailsRefreshListener implements OnPullRefreshListener {
	final TopicDetailsActivity activity;

	DetailsRefreshListener(TopicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		activity.comments.clear();
		activity.loadComments();
	}

	@Override
	public void onLoadMore() {
		activity.loadComments();
	}
}

/*
 * Connects the comment list's pull gestures to the activity's loader. Both gestures reload
 * comments of the activity's current type, but only pull-down first resets the page and the list.
 */
package com.lx.xingcheng.activity.comment;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class CommentListRefreshListener implements OnPullRefreshListener {
	final CommentListActivity activity;

	CommentListRefreshListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Both resets happen before the reload call, so loadComments sees page 1 and an empty
		// list.
		activity.page = 1;
		activity.comments.clear();
		activity.loadComments(activity.type);
	}

	@Override
	public void onLoadMore() {
		activity.loadComments(activity.type);
	}
}

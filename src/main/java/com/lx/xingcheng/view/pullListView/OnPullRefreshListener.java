package com.lx.xingcheng.view.pullListView;

/**
 * Told by PullListView when a pull-down asks for a refresh and when a pull-up (or a footer click)
 * asks for the next page.
 */
public interface OnPullRefreshListener {

	void onRefresh();

	void onLoadMore();
}

package com.lx.xingcheng.view.pullListView;

/**
 * Posted 5 s after a load-more starts, so the footer leaves its loading state even if the listener
 * never reports back.
 */
class LoadMoreRunnable implements Runnable {

	final PullListView listView;

	LoadMoreRunnable(PullListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.onLoadMoreComplete();
	}
}

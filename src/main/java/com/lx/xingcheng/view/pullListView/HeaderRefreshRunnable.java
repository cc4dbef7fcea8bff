package com.lx.xingcheng.view.pullListView;

/**
 * Posted 5 s after a refresh starts, so the header closes even if the listener never reports back.
 */
class HeaderRefreshRunnable implements Runnable {

	final PullListView listView;

	HeaderRefreshRunnable(PullListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.onRefreshComplete();
	}
}

package com.lx.xingcheng.view.pullListView;

import android.view.View;

/**
 * A click on the footer loads the next page, as a pull-up does.
 */
class FooterClickListener implements View.OnClickListener {

	final PullListView listView;

	FooterClickListener(PullListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}

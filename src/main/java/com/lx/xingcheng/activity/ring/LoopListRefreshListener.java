/*
 * Refetches the selected plate's loops on a new thread; a pull-down clears the list first, while
 * load-more refetches without clearing.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class LoopListRefreshListener implements OnPullRefreshListener{
	final RingCategoryFragment fragment;
	LoopListRefreshListener(RingCategoryFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onRefresh() {
		fragment.loops.clear();
		new Thread(fragment.loadLoopsTask).start();
	}

	@Override
	public void onLoadMore() {
		new Thread(fragment.loadLoopsTask).start();
	}
}

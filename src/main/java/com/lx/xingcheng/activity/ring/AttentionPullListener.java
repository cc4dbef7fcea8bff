/*
 * Connects the pull list's gestures to paging. Pull-down resets page to 1 and empties loops before
 * reloading, and pull-up loads the next page onto the end.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class AttentionPullListener implements OnPullRefreshListener {

    final MyAttentionLoopListActivity activity;

    AttentionPullListener(MyAttentionLoopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loops.clear();
        activity.loadLoops();
    }

    @Override
    public void onLoadMore() {
        activity.loadLoops();
    }
}

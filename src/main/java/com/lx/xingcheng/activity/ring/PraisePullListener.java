/*
 * Pull-down resets page to 1 and clears topics before loadPraises runs. Pull-up calls loadPraises
 * with the current page to add the next one.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class PraisePullListener implements OnPullRefreshListener {

    final MyPraiseListActivity activity;
    PraisePullListener(MyPraiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.topics.clear();
        activity.loadPraises();
    }

    @Override
    public void onLoadMore() {
        activity.loadPraises();
    }
}

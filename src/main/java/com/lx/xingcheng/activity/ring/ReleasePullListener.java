/*
 * Pull-down empties topics and resets page to 1 before loadReleases runs. Pull-up loads the page
 * after those already shown.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class ReleasePullListener implements OnPullRefreshListener {

    final MyReleaseListActivity activity;
    ReleasePullListener(MyReleaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.topics.clear();
        activity.page = 1;
        activity.loadReleases();
    }


    @Override
    public void onLoadMore() {
        activity.loadReleases();
    }
}

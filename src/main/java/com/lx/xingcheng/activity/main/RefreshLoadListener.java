/*
 * Connects the pull list to loading. A pull-to-refresh starts over from page 1 with an empty
 * provider list, while load-more calls loadProviders with the page number left as it is.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class RefreshLoadListener implements OnPullRefreshListener {
    final HomePageProviderListActivity activity;

    RefreshLoadListener(HomePageProviderListActivity homePageProviderListActivity) {
        this.activity = homePageProviderListActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.pageNumber = 1;
        this.activity.providers.clear();
        this.activity.loadProviders();
    }

    @Override
    public void onLoadMore() {
        this.activity.loadProviders();
    }
}

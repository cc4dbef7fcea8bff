/*
 * Connects the pull list's gestures to paging. Pulling down restarts at page 1 with an emptied
 * list. Pulling up requests the page number that ServicesCallback advanced after the previous
 * success.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class ListRefreshListener implements OnPullRefreshListener {
    final ProviderFragment2 fragment;

    ListRefreshListener(ProviderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.page = 1;
        this.fragment.services.clear();
        this.fragment.requestServices();
    }

    @Override
    public void onLoadMore() {
        this.fragment.requestServices();
    }
}

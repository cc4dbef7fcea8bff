/*
 * Routes the home list's pull-down to loadHotProviders. onLoadMore is empty, and the home page
 * keeps pull-up disabled.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class RefreshListener implements OnPullRefreshListener {
    final HomePageFragment fragment;
    RefreshListener(HomePageFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        fragment.loadHotProviders();
    }

    @Override
    public void onLoadMore() {

    }
}

/*
 * Drives paging of the user list in LatestRingFragment. Both gestures need a logged-in user,
 * because loadUsers reads that user's location; otherwise they only show a fixed toast.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class LatestPullListener implements OnPullRefreshListener {

    final LatestRingFragment fragment;

    LatestPullListener(LatestRingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.app.isLoggedIn()) {
            // Refresh restarts at page 1 and clears users, so the reply fills an empty list.
            fragment.pageIndex = 1;
            fragment.users.clear();
            fragment.loadUsers();
        } else {
            fragment.showToast("登陆后才能发现身边的同友哦");
        }
    }

    @Override
    public void onLoadMore() {
        if (fragment.app.isLoggedIn()) {
            fragment.loadUsers();
        } else {
            fragment.showToast("登陆后才能发现身边的同友哦");
        }
    }
}

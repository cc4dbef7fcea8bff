/*
 * Pull-down resets page to 1 and clears replies before loadReplies runs. Pull-up loads the next
 * page onto the end.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.view.pullListView.OnPullRefreshListener;

class ReplyPullListener implements OnPullRefreshListener {

    final MyReplyListActivity activity;
    ReplyPullListener(MyReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.replies.clear();
        activity.loadReplies();
    }

    @Override
    public void onLoadMore() {
        activity.loadReplies();
    }
}

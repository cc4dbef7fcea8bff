/*
 * Runs UI updates for the attention loop list on the handler's thread, taking the activity from
 * the static weak reference each time a message arrives.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;

class AttentionLoopHandler extends Handler {

    MyAttentionLoopListActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (MyAttentionLoopListActivity.instanceRef.get() != null) {
            activity = MyAttentionLoopListActivity.instanceRef.get();
        }
        // Code 1 also redraws the adapter over the grown loops list. Codes 2 and 3 only end the
        // load-more and refresh indicators, so the list stops spinning after success, failure or
        // error alike.
        switch (msg.what) {
            case 1:
                activity.adapter.notifyDataSetChanged();
                activity.listView.onLoadMoreComplete();
                activity.listView.onRefreshComplete();
                break;
            case 2:
                activity.listView.onLoadMoreComplete();
                activity.listView.onRefreshComplete();
                break;
            case 3:
                activity.listView.onLoadMoreComplete();
                activity.listView.onRefreshComplete();
                break;
        }
    }
}

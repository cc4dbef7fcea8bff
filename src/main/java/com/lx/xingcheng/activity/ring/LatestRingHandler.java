/*
 * Updates LatestRingFragment on the handler's thread for the codes sent by TopicListCallback and
 * UserListCallback, and does nothing once the weak reference is cleared. Each handled code
 * dismisses loading and ends the load-more and refresh indicators. The codes differ only in what
 * else they do.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;

class LatestRingHandler extends Handler {

    LatestRingFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        if (LatestRingFragment.instance.get() != null) {
            fragment = LatestRingFragment.instance.get();
            switch (msg.what) {
                // Code 1 (topics added) and code 4 (users added) both redraw the adapter over the
                // shared lists.
                case 1:
                    fragment.dismissLoading();
                    fragment.adapter.notifyDataSetChanged();
                    fragment.listView.onLoadMoreComplete();
                    fragment.listView.onRefreshComplete();
                    break;
                // Codes 2 and 5 carry the server's error text in msg.obj, which the callbacks set.
                case 2:
                    fragment.dismissLoading();
                    fragment.showToast((String) msg.obj);
                    fragment.listView.onLoadMoreComplete();
                    fragment.listView.onRefreshComplete();
                    break;
                // Both callbacks send code 3 on a failed request, and it shows a fixed toast.
                case 3:
                    fragment.dismissLoading();
                    fragment.showToast("请检查网络");
                    fragment.listView.onLoadMoreComplete();
                    fragment.listView.onRefreshComplete();
                    break;
                case 4:
                    fragment.dismissLoading();
                    fragment.adapter.notifyDataSetChanged();
                    fragment.listView.onLoadMoreComplete();
                    fragment.listView.onRefreshComplete();
                    break;
                case 5:
                    fragment.dismissLoading();
                    fragment.showToast((String) msg.obj);
                    fragment.listView.onLoadMoreComplete();
                    fragment.listView.onRefreshComplete();
                    break;
                // Code 6 means the topic list came back empty, so nothing is redrawn.
                case 6:
                    fragment.dismissLoading();
                    fragment.listView.onLoadMoreComplete();
                    fragment.listView.onRefreshComplete();
                    break;

            }
        }

    }
}

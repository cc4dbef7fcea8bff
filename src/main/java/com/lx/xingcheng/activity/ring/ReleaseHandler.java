/*
 * Applies release-list outcomes on the handler's thread while the activity is reachable. Each
 * message dismisses loading; 100 also redraws the list and hides the empty image, and 102 shows
 * it.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ReleaseHandler extends Handler {

    MyReleaseListActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (MyReleaseListActivity.instanceRef.get() != null) {
            activity = MyReleaseListActivity.instanceRef.get();
            activity.dismissLoading();
            switch (msg.what) {
                case 100:
                    activity.adapter.notifyDataSetChanged();
                    activity.emptyImage.setVisibility(View.GONE);
                    break;
                case 102:
                    activity.emptyImage.setVisibility(View.VISIBLE);
                    break;
                // Codes 101 and 103 only dismiss loading.
                default:
                    break;
            }
        }
    }
}

/*
 * Applies praise-list outcomes on the handler's thread while the activity is reachable. Each
 * message dismisses loading; 100 also hides the empty image and redraws the list, and 102 shows
 * the empty image.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PraiseHandler extends Handler {

    MyPraiseListActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (MyPraiseListActivity.instanceRef.get() != null) {
            activity = MyPraiseListActivity.instanceRef.get();
            activity.dismissLoading();
            switch (msg.what) {
                case 100:
                    activity.emptyImage.setVisibility(View.GONE);
                    activity.adapter.notifyDataSetChanged();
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

/*
 * Applies reply-list outcomes on the handler's thread, and does nothing once the activity's weak
 * reference is cleared.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ReplyHandler extends Handler {

    MyReplyListActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (MyReplyListActivity.instanceRef.get() != null) {
            activity = MyReplyListActivity.instanceRef.get();
            switch (msg.what) {
                // Code 100 redraws the replies and hides the empty image; code 102 shows that
                // image instead.
                case 100:
                    activity.dismissLoading();
                    activity.adapter.notifyDataSetChanged();
                    activity.emptyImage.setVisibility(View.GONE);
                    break;
                // Codes 101 and 103 only dismiss loading. Any other code leaves the screen
                // untouched, the loading indicator included.
                case 101:
                    activity.dismissLoading();
                    break;
                case 102:
                    activity.dismissLoading();
                    activity.emptyImage.setVisibility(View.VISIBLE);
                    break;
                case 103:
                    activity.dismissLoading();
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Main-thread handler for MyInfoActivity, found through its static weak reference and skipped if
 * that is cleared. Each code first hides the loading indicator. Code 10 shows a fixed toast and
 * finishes the activity, 11 toasts the text in obj, and 12 shows a fixed toast while the activity
 * stays open.
 */
package com.lx.xingcheng.activity.user;

import android.os.Handler;
import android.os.Message;

class MyInfoHandler extends Handler {
    MyInfoActivity activity;

    @Override
    public void handleMessage(Message msg) {
        if (MyInfoActivity.instance.get() != null) {
            activity = MyInfoActivity.instance.get();
            switch (msg.what) {
                case 10:
                    activity.dismissLoading();
                    activity.showToast("");
                    activity.finish();
                    break;
                case 11:
                    activity.dismissLoading();
                    activity.showToast((String) msg.obj);
                    break;
                case 12:
                    activity.dismissLoading();
                    activity.showToast("");
                    break;

            }
        }
    }
}

/*
 * Turns ProviderDetailCallback's messages into UI on ProviderServiceSupportActivity, found through
 * activityRef; if that returns null, the message is skipped. Every code dismisses the loading
 * indicator and shows a toast. Only code 1, sent on success, also finishes the screen; 2 for an
 * error and 3 for a failure leave it open.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Handler;
import android.os.Message;

class ProviderServiceSupportHandler extends Handler {

    ProviderServiceSupportActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ProviderServiceSupportActivity.activityRef.get() != null) {
            activity = ProviderServiceSupportActivity.activityRef.get();

            switch (msg.what) {
                case 1:
                    activity.dismissLoading();
                    activity.showToast("");
                    activity.finish();
                    break;
                case 2:
                    activity.dismissLoading();
                    activity.showToast("");
                    break;
                case 3:
                    activity.dismissLoading();
                    activity.showToast("");
                    break;
            }
        }
    }
}

/*
 * Shows the outcome of the provider info submission on the screen it finds through
 * ProviderInfoActivity.activityRef, and drops the message when that reference returns null. Code 1
 * means success and finishes the screen. Code 2 shows the server's error text from obj, and code 3
 * reports a failed request.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Handler;
import android.os.Message;

/**
 * @Filename : com.lx.xingcheng.activity.provider.ProviderInfoHandler
 */
class ProviderInfoHandler extends Handler {
    ProviderInfoActivity activity;

    @Override
    public void handleMessage(Message msg) {
        if (ProviderInfoActivity.activityRef.get() != null) {
            activity = ProviderInfoActivity.activityRef.get();
        } else {
            return;
        }
        switch (msg.what) {
            case 1:
                activity.dismissLoading();
                activity.showToast("");
                activity.finish();
                break;
            case 2:
                activity.dismissLoading();
                activity.showToast((String) msg.obj);
                break;
            case 3:
                activity.dismissLoading();
                activity.showToast("");
                break;
            default:
        }
    }
}

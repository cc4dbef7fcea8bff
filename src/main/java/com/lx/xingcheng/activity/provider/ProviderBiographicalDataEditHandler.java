/*
 * Turns the save reply's messages into UI actions on the edit activity, found through activityRef;
 * if get returns null, the message is dropped. Every handled code dismisses the loading indicator.
 * Code 100 also shows a toast and closes the screen, 101 shows the error text from msg.obj, and
 * 102 shows a toast.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Handler;
import android.os.Message;

/**
 * 修改简历的handler
 */
class ProviderBiographicalDataEditHandler extends Handler {

    private ProviderBiographicalDataEditActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ProviderBiographicalDataEditActivity.activityRef.get() != null) {
            activity = ProviderBiographicalDataEditActivity.activityRef.get();
            switch (msg.what) {
                case 100:
                    activity.dismissLoading();
                    activity.showToast("");
                    activity.finish();
                    break;
                case 101:
                    activity.dismissLoading();
                    activity.showToast((String)msg.obj);
                    break;
                case 102:
                    activity.dismissLoading();
                    activity.showToast("");
                    break;
            }
        }
    }
}

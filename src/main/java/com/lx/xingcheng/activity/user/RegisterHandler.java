/*
 * Applies registration results to RegisterActivity by msg.what, fetching the activity from the
 * static instance reference. Codes 1 and 2 come from sending the code (success and error text),
 * and code 3 from a failure of either request. Codes 4 and 5 come from submitting the form, and
 * 2055 and 2056 from the countdown runnable.
 */
package com.lx.xingcheng.activity.user;

import android.os.Handler;
import android.os.Message;

/**
 * 注册Handler
 */

class RegisterHandler extends Handler {
    RegisterActivity activity;

    @Override
    public void handleMessage(Message msg) {
        if (RegisterActivity.instance.get() == null) return;
        activity = RegisterActivity.instance.get();
        switch (msg.what) {
            case 1:
                activity.dismissLoading();
                activity.sendCodeText.setEnabled(false);
                // Disabling the send text and setting retryCount to 100 before the thread starts
                // gives a 100-second wait, shown as 100, 99, and so on down to 0.
                activity.retryCount = 100;
                activity.sendCodeText.setText(activity.retryCount + "");
                new Thread(activity.countdownRunnable).start();
                activity.showToast("");
                break;
            case 2:
                activity.dismissLoading();
                String str = (String) msg.obj;
                activity.showToast(str);
                break;
            case 3:
                activity.dismissLoading();
                activity.showToast("");
                break;
            case 4:
                activity.dismissLoading();
                activity.showToast("");
                // Success closes the registration screen.
                activity.finish();
                break;
            case 5:
                activity.dismissLoading();
                String json = (String) msg.obj;
                activity.showToast(json);
                break;
            case 2055:
                activity.sendCodeText.setText(activity.retryCount + "");
                break;
            case 2056:
                activity.sendCodeText.setEnabled(true);
                activity.sendCodeText.setText("");
                break;
        }
    }
}

/*
 * Counts UserBindPhoneActivity.retryCount down once a second on its own thread. It posts 2055
 * after each step so the handler shows the number, and 2056 at zero to restore the send text.
 */
package com.lx.xingcheng.activity.user;

/**
 * 开启倒数线程
 */

class UserBindPhoneCountdownRunnable implements Runnable {
    final UserBindPhoneActivity activity;

    UserBindPhoneCountdownRunnable(UserBindPhoneActivity userBindPhoneActivity) {
        this.activity = userBindPhoneActivity;
    }

    @Override
    public void run() {
        while (activity.retryCount > 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.retryCount--;
            UserBindPhoneActivity.handler.sendEmptyMessage(2055);
        }
        if (activity.retryCount == 0) {
            UserBindPhoneActivity.handler.sendEmptyMessage(2056);
        }
    }
}

/*
 * Counts RegisterActivity.retryCount down once a second on a background thread. It sends 2055
 * after each step and 2056 when the count reaches zero.
 */
package com.lx.xingcheng.activity.user;

/**
 * 开启倒数线程
 */

class RegisterCountdownRunnable implements Runnable {
    final RegisterActivity activity;

    RegisterCountdownRunnable(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void run() {
        // Starting from 100, the value RegisterHandler sets, this loop runs 100 times before 2056
        // re-enables the send text.
        while (activity.retryCount > 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.retryCount--;
            RegisterActivity.handler.sendEmptyMessage(2055);
        }
        if (activity.retryCount == 0) {
            RegisterActivity.handler.sendEmptyMessage(2056);
        }
    }
}

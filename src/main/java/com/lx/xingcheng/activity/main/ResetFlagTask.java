/*
 * Timer task that sets the static MainActivity.exitPressed flag back to false when it fires, on
 * the timer's thread.
 */
package com.lx.xingcheng.activity.main;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final MainActivity activity;

    ResetFlagTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity.exitPressed = false;
    }
}

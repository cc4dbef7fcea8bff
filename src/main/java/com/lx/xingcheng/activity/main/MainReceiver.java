/*
 * Refreshes MainActivity's unread count whenever a broadcast this receiver is registered for
 * arrives. The intent's contents are not read.
 */
package com.lx.xingcheng.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.refreshUnreadCount();
    }
}

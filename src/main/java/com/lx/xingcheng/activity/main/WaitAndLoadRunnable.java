/*
 * Blocks its thread, checking every 500 ms, until XmppConnectionManager.syncing is false, then
 * calls disconnectIm on MainActivity. Because it sleeps in a loop, it must not run on the UI
 * thread.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;

class WaitAndLoadRunnable implements Runnable {
    final MainActivity activity;

    WaitAndLoadRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        while (XmppConnectionManager.syncing) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupt is only printed, and the loop keeps waiting for syncing to end.
                e.printStackTrace();
            }
        }
        this.activity.disconnectIm();
    }
}

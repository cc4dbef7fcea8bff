/*
 * Receives DownloadTask's messages on the thread whose Looper it was created on. A DOWNLOADING
 * message moves the progress bar to manager.progress, since the message itself carries no value.
 * On completion it closes the progress dialog before installing the APK.
 */
package com.lx.xingcheng.utils;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateManager manager;

    UpdateHandler(UpdateManager updateManager) {
        super();
        manager = updateManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DownloadTask.DOWNLOADING:
                manager.progressBar.setProgress(manager.progress);
                break;
            case DownloadTask.DOWNLOADED:
                manager.progressDialog.dismiss();
                manager.installApk();
                break;
            default:
                break;
        }
    }
}

/*
 * Handles comment-submission results for the PutCommentsActivity found through its static weak
 * reference, and ignores messages once that activity is gone. Every case stops loading and shows a
 * toast. Success (2) also closes the screen, and error (3) shows the error string taken from obj.
 */
package com.lx.xingcheng.activity.main;

import android.os.Handler;
import android.os.Message;

class PutCommentsHandler extends Handler {
    PutCommentsActivity activity;

    PutCommentsHandler() {
    }

    @Override
    public void handleMessage(Message message) {
        if(PutCommentsActivity.instance.get() != null) {
            this.activity = PutCommentsActivity.instance.get();
            switch(message.what) {
                case 1:
                    this.activity.dismissLoading();
                    this.activity.showToast("");
                    break;
                case 2:
                    this.activity.dismissLoading();
                    this.activity.showToast("");
                    this.activity.finish();
                    break;
                case 3:
                    this.activity.dismissLoading();
                    this.activity.showToast((String)message.obj);
            }
        }

    }
}

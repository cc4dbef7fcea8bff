/*
 * Finishes MyReplyListActivity when its back control is clicked.
 */
package com.lx.xingcheng.activity.ring;

import android.view.View;

class ReplyBackListener implements View.OnClickListener {

    final MyReplyListActivity activity;
    ReplyBackListener(MyReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

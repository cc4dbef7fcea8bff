/*
 * Finishes the comment-posting activity when the view is clicked, closing that screen without
 * submitting anything.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PutCommentsActivity activity;

    CloseClickListener(PutCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

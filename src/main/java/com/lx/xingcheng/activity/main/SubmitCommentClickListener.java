/*
 * Checks the comment before sending it. The trimmed text is stored in content, and submitComment
 * runs only when that text is non-empty and a photo path is set; otherwise a toast is shown.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

class SubmitCommentClickListener implements View.OnClickListener {
    final PutCommentsActivity activity;

    SubmitCommentClickListener(PutCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.content = this.activity.contentEdit.getText().toString().trim();
        if(this.activity.content.equals("")) {
            this.activity.showToast("");
        }
        else if(this.activity.photoPath == null) {
            this.activity.showToast("");
        } else {
            this.activity.submitComment();
        }

    }
}

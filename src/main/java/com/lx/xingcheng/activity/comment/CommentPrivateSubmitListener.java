/*
 * Reads the typed comment into the activity on submit. Non-empty text shows loading and then sends
 * it; empty text only posts code 2 for the empty-comment toast.
 */
package com.lx.xingcheng.activity.comment;

import android.view.View;

class CommentPrivateSubmitListener implements View.OnClickListener {
	final CommentPrivateServiceActivity activity;

	CommentPrivateSubmitListener(CommentPrivateServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.content = activity.commentEdit.getText().toString();
		// Only the exact empty string is rejected; text made only of spaces is still submitted.
		if (!activity.content.equals("")) {
			activity.showLoading("");
			activity.submitComment();
		} else {
			CommentPrivateServiceActivity.handler.sendEmptyMessage(2);
		}
	}
}

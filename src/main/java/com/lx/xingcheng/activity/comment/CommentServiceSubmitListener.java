/*
 * On submit, copies the typed comment into the activity. Any non-empty text shows loading and
 * sends it; empty text posts code 2 instead.
 */
package com.lx.xingcheng.activity.comment;

import android.view.View;

class CommentServiceSubmitListener implements View.OnClickListener {
	final CommentServiceActivity activity;

	CommentServiceSubmitListener(CommentServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.content = activity.commentEdit.getText().toString();
		// Text made only of spaces passes this check.
		if (!activity.content.equals("")) {
			activity.showLoading("");
			activity.submitComment();
		} else {
			CommentServiceActivity.handler.sendEmptyMessage(2);
		}
	}
}

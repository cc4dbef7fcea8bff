/*
 * Closes the private-service comment screen: any click on the attached view finishes the
 * CommentPrivateServiceActivity it holds.
 */
package com.lx.xingcheng.activity.comment;

import android.view.View;

class CommentPrivateBackListener implements View.OnClickListener {
	final CommentPrivateServiceActivity activity;

	CommentPrivateBackListener(CommentPrivateServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Closes the service comment screen: any click on the attached view finishes the
 * CommentServiceActivity it holds.
 */
package com.lx.xingcheng.activity.comment;

import android.view.View;

class CommentServiceBackListener implements View.OnClickListener {
	final CommentServiceActivity activity;

	CommentServiceBackListener(CommentServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

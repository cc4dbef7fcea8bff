/*
 * Closes the comment list screen: any click on the view it is attached to finishes the
 * CommentListActivity it holds.
 */
package com.lx.xingcheng.activity.comment;

import android.view.View;

class CommentListBackListener implements View.OnClickListener {
	final CommentListActivity activity;

	CommentListBackListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

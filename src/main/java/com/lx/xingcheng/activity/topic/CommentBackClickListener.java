/*
 * Closes the comment screen when clicked.
 */
package com.lx.xingcheng.activity.topic;

import android.view.View;

class CommentBackClickListener implements View.OnClickListener {
	final TopicCommentActivity activity;

	CommentBackClickListener(TopicCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

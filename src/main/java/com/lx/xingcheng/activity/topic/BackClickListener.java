/*
 * Closes the complaint screen when clicked.
 */
package com.lx.xingcheng.activity.topic;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final TopicComplaintsActivity activity;

	BackClickListener(TopicComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Forwards a tap to the topic screen's showMenu, passing along the view that was tapped.
 */
package com.lx.xingcheng.activity.topic;

import android.view.View;

class DetailsMoreClickListener implements View.OnClickListener {
	final TopicDetailsActivity activity;

	DetailsMoreClickListener(TopicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMenu(v);
	}
}

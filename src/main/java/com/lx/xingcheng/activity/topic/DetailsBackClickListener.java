package com.lx.xingcheng.activity.topic;

import android.view.View;

/**
 * The back arrow returns the same result as the back key.
 */
class DetailsBackClickListener implements View.OnClickListener {
	final TopicDetailsActivity activity;

	DetailsBackClickListener(TopicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}

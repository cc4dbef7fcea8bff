/*
 * Calls praiseTopic only for a logged-in user; anyone else is sent to the login screen and no
 * praise request is made.
 */
package com.lx.xingcheng.activity.topic;

import android.view.View;

import com.lx.xingcheng.activity.login.Navigator;

class DetailsLikeClickListener implements View.OnClickListener {
	final TopicDetailsActivity activity;

	DetailsLikeClickListener(TopicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.app.isLoggedIn()) {
			activity.praiseTopic();
		} else {
			Navigator.openLoginActivity(activity);
		}
	}
}

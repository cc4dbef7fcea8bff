package com.lx.xingcheng.activity.topic;

import android.content.Intent;

import com.lx.xingcheng.view.MenuItemListener;

/**
 * Sort order switches between 1 and 0 and reloads the comments from page 1; complain opens the
 * report screen; share shares the app.
 */
class DetailsMenuItemListener implements MenuItemListener {
	final TopicDetailsActivity activity;

	DetailsMenuItemListener(TopicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemSelected(int itemId) {
		switch (itemId) {
		case SORT_DESC:
			activity.sortOrder = activity.sortOrder == 1 ? 0 : 1;
			activity.page = 1;
			activity.comments.clear();
			activity.loadComments();
			break;
		case COMPLAIN:
			activity.startActivity(new Intent(activity, TopicComplaintsActivity.class));
			break;
		case SHARE:
			activity.app.shareApp();
			break;
		case CANCLE:
			break;
		default:
			break;
		}
	}
}

/*
 * Click listener that finishes the OrganizationHomeActivity it holds; that activity attaches it to
 * its back image.
 */
package com.lx.xingcheng.activity.organization;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
	final OrganizationHomeActivity activity;

	BackClickListener(OrganizationHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

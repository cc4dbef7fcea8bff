/*
 * Maps a clicked tab's view id to tab index 0 to 3 on OrganizationHomeActivity, restyling the tabs
 * before switching fragments.
 */
package com.lx.xingcheng.activity.organization;

import android.view.View;

import com.lx.xingcheng.R;

class TabClickListener implements View.OnClickListener {
	final OrganizationHomeActivity activity;

	TabClickListener(OrganizationHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The ids must match the four TextViews registered in initViews. Any other id falls to
		// default and changes nothing.
		switch (v.getId()) {
		case R.id.organizationHome_my:
			activity.selectTab(activity.myTab);
			activity.showFragment(0);
			break;
		case R.id.organizationHome_dynamic:
			activity.selectTab(activity.dynamicTab);
			activity.showFragment(1);
			break;
		case R.id.organizationHome_class:
			activity.selectTab(activity.classTab);
			activity.showFragment(2);
			break;
		case R.id.organizationHome_recruit:
			activity.selectTab(activity.recruitTab);
			activity.showFragment(3);
			break;
		default:
			break;
		}

	}
}

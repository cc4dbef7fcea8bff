/*
 * Sets activity_organization_details as the content view and stores the support FragmentManager in
 * a field. No fragments or listeners are added here.
 */
package com.lx.xingcheng.activity.organization;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.lx.xingcheng.R;
import com.lx.xingcheng.base.MyFragmentActivity;

/**
 * 机构详情
 */
public class OrganizationDetailsActivity extends MyFragmentActivity {
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_organization_details);

		fragmentManager = getSupportFragmentManager();
	}
}

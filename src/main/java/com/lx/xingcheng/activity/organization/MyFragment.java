/*
 * Fragment for tab index 0 of OrganizationHomeActivity, the one shown first. It only inflates
 * fragment_organization_my and returns that view.
 */
package com.lx.xingcheng.activity.organization;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lx.xingcheng.R;
import com.lx.xingcheng.base.BaseFragment;

public class MyFragment extends BaseFragment {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment manager attaches the returned view.
		rootView = inflater.inflate(R.layout.fragment_organization_my,
				container, false);
		return rootView;
	}
}

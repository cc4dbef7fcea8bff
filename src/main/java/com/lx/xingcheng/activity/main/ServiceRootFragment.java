/*
 * Hosts two child fragments in the content1 container and shows one at a time: tab 0 is a
 * ProviderFragment and tab 1 a ProviderFragment2. Each child is created and added the first time
 * its tab is chosen, and after that it is only hidden and shown, so its state survives tab
 * switches. Clicks go through ServiceRootClickListener, which calls showTab and canFilter and
 * reads currentTab. The transactions use the activity's support fragment manager.
 */
package com.lx.xingcheng.activity.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.base.BaseFragment;

/**
 * 服务根目录：切换服务商与服务两个标签
 */
public class ServiceRootFragment extends BaseFragment {
	private View rootView;

	TextView providerTab;
	TextView serviceTab;

	private FragmentManager fragmentManager;

	private ProviderFragment providerFragment;
	private ProviderFragment2 serviceFragment;

	/**
	 * -1 means no tab has been shown yet, so the first showTab(0) is not skipped by the same-tab
	 * check.
	 */
	int currentTab = -1;

	private ImageView filterButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		rootView = inflater.inflate(R.layout.fragment_service_root, container,
				false);
		fragmentManager = getActivity().getSupportFragmentManager();
		bindViews();
		showTab(0);
		return rootView;
	}

	private void bindViews() {
		providerTab = (TextView) rootView
				.findViewById(R.id.fragment_service_root_provider);
		serviceTab = (TextView) rootView
				.findViewById(R.id.fragment_service_root_service);
		filterButton = (ImageView) rootView
				.findViewById(R.id.fragment_service_root_shaixuan);

		providerTab.setOnClickListener(tabClickListener);
		serviceTab.setOnClickListener(tabClickListener);
		filterButton.setOnClickListener(tabClickListener);
	}

	private View.OnClickListener tabClickListener = new ServiceRootClickListener(
			this);

	/**
	 * Hiding both children before adding or showing one keeps at most one child visible after the
	 * commit.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (providerFragment != null)
			transaction.hide(providerFragment);
		if (serviceFragment != null)
			transaction.hide(serviceFragment);
	}

	void showTab(int index) {
		// Choosing the current tab again does nothing and opens no transaction.
		if (index == currentTab) {
			return;
		}
		currentTab = index;
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		hideFragments(transaction);

		switch (index) {
		case 0:
			if (providerFragment == null) {
				providerFragment = new ProviderFragment();
				transaction.add(R.id.content1, providerFragment);
			} else {
				transaction.show(providerFragment);
			}
			break;
		case 1:
			if (serviceFragment == null) {
				serviceFragment = new ProviderFragment2();
				transaction.add(R.id.content1, serviceFragment);
			} else {
				transaction.show(serviceFragment);
			}
			break;
		}
		transaction.commit();
	}

	/**
	 * Dismisses the current tab's filter popup and returns that child's result; it returns false
	 * when the current tab's child does not exist yet.
	 */
	public boolean canFilter() {
		if (currentTab == 0) {
			if (providerFragment != null) {
				return providerFragment.dismissPopup();
			}
		} else if (currentTab == 1) {
			if (serviceFragment != null) {
				return serviceFragment.dismissFilterWindow();
			}
		}
		return false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When the fragment is hidden it closes any open popup. When it becomes visible again, the
		// current child refreshes its area or city text.
		if (hidden) {
			canFilter();
		} else {
			if (currentTab == 0) {
				if (providerFragment != null)
					providerFragment.updateAreaText();
			} else if (currentTab == 1) {
				if (serviceFragment != null)
					serviceFragment.updateCurrentCity();
			}
		}
	}

}

/*
 * Backs a ViewPager with a list of fragments: page i is the list's element i, and the page count
 * is the list's size.
 */
package com.lx.xingcheng.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @filename FragmentListPagerAdapter.Java
 * @description 此类是Fragment和List的混合适配器
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> f) {
		super(fm);
		// Keeps the caller's list by reference, so its order sets the page order.
		fragments = f;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}

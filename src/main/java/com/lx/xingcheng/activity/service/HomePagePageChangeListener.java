/*
 * Keeps the tab buttons in step with the image pager by checking the button at the selected page's
 * index. The two scroll callbacks are left empty.
 */
package com.lx.xingcheng.activity.service;

import android.support.v4.view.ViewPager;

// 图片翻页时选中对应的标签
class HomePagePageChangeListener implements ViewPager.OnPageChangeListener {

	final ServiceHomePageActivity activity;

	HomePagePageChangeListener(ServiceHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// This needs at least as many tab buttons as pages; for example, page 2 checks
		// tabButtons.get(2).
		activity.tabButtons.get(position).setChecked(true);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

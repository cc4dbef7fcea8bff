/*
 * Turns off touch on ChooseServiceTypeActivity's categoryPicker while an item is changing and
 * turns it back on at the snap, so touches are ignored until the scroll settles.
 */
package com.lx.xingcheng.activity;

import com.lx.xingcheng.view.PickerListener;

class ServiceTypeLoadingListener implements PickerListener{
	private final ChooseServiceTypeActivity activity;
	ServiceTypeLoadingListener(ChooseServiceTypeActivity activity){this.activity=activity;}

	@Override
	public void onItemChanged(int index,String item) {
		activity.categoryPicker.setTouchEnabled(false);
	}

	@Override
	public void onItemSnapped(int index, String item) {
		activity.categoryPicker.setTouchEnabled(true);// 动画刷新 
	}
}

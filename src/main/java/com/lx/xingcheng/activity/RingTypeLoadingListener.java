/*
 * Locks touch on ChooseRingTypeActivity's categoryPicker while an item is changing and unlocks it
 * once the item snaps, so touches are ignored until the scroll settles.
 */
package com.lx.xingcheng.activity;

import com.lx.xingcheng.view.PickerListener;

class RingTypeLoadingListener implements PickerListener{
	private final ChooseRingTypeActivity activity;
	RingTypeLoadingListener(ChooseRingTypeActivity activity){this.activity=activity;}

	@Override
	public void onItemChanged(int index,String item) {
		activity.categoryPicker.setTouchEnabled(false);
	}

	@Override
	public void onItemSnapped(int index, String item) {
		activity.categoryPicker.setTouchEnabled(true);// 动画刷新 
	}
}

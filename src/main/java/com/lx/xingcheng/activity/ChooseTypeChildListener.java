/*
 * Locks the parent category picker while the child picker scrolls and unlocks it once the child
 * snaps to an item, so only one wheel moves at a time.
 */
package com.lx.xingcheng.activity;

import com.lx.xingcheng.view.PickerListener;

/**
 * @describe 选择分类 子分类 监听器
 */
class ChooseTypeChildListener implements PickerListener {

    final ChooseTypeActivity activity;

    ChooseTypeChildListener(ChooseTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int position, String text) {
        this.activity.parentPicker.setTouchEnabled(false);
    }

    @Override
    public void onItemSnapped(int position, String text) {
        this.activity.parentPicker.setTouchEnabled(true);
    }
}

/*
 * Keeps ChooseRingTypeActivity's subtype picker in step with its category choice. Touch on
 * subTypePicker is switched off while an item is changing and back on once it snaps. On snap, the
 * subtype list is reloaded for whichever category is selected at that moment.
 */
package com.lx.xingcheng.activity;

import android.os.Bundle;

import com.lx.xingcheng.view.PickerListener;

import java.util.ArrayList;
import java.util.List;

class RingTypeLoadListener implements PickerListener{
	private final ChooseRingTypeActivity activity;
	RingTypeLoadListener(ChooseRingTypeActivity activity){this.activity=activity;}

	@Override
	public void onItemChanged(int index,String item) {
		activity.subTypePicker.setTouchEnabled(false);  // 动画停止刷新
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemSnapped(int index, String item) {
		activity.subTypePicker.setTouchEnabled(true); // 动画刷新
		// 找到当前大类的子类型列表
		int current = activity.categoryPicker.getSelectedIndex();
		Bundle ctt = activity.categories.get(current);
		// id可以根据业务需求替换
		activity.subTypes = activity.subTypeMap.get(ctt.getInt("id"));
		List<String> subCatalogue = activity.getNames(activity.subTypes);
		if (subCatalogue != null) {
			activity.subTypePicker.setValues((ArrayList<String>) subCatalogue);
			// Going back to the first entry keeps the selected index inside the new list, whatever
			// its length.
			activity.subTypePicker.setSelection(0); // 默认选中第一项
		}
	
	}
}

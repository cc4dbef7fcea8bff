/*
 * Reloads ChooseServiceTypeActivity's subtype picker whenever a picker item snaps. Touch on
 * subTypePicker is off while an item is changing and back on at the snap. The subtypes are then
 * looked up for the selected category and shown with the first one chosen.
 */
package com.lx.xingcheng.activity;

import android.os.Bundle;

import com.lx.xingcheng.view.PickerListener;

import java.util.ArrayList;
import java.util.List;

class ServiceTypeLoadListener implements PickerListener{
	private final ChooseServiceTypeActivity activity;
	ServiceTypeLoadListener(ChooseServiceTypeActivity activity){this.activity=activity;}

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
			// Going back to index 0 keeps the selection inside the new list, whatever its length.
			activity.subTypePicker.setSelection(0); // 默认选中第一项
		}
	
	}
}

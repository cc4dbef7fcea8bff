/*
 * Keeps the two category pickers in step. While the parent wheel scrolls, the child wheel is
 * locked. When the parent snaps, the child list is swapped for the selected parent's children and
 * reset to the first row.
 */
package com.lx.xingcheng.activity;

import android.os.Bundle;

import com.lx.xingcheng.view.PickerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 选择分类 监听器
 */
class ChooseTypeParentListener implements PickerListener {

    final ChooseTypeActivity activity;

    ChooseTypeParentListener(ChooseTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int position, String text) {
        this.activity.childPicker.setTouchEnabled(false);
    }

    @Override
    public void onItemSnapped(int position, String text) {
        this.activity.childPicker.setTouchEnabled(true);
        int selectedIndex = this.activity.parentPicker.getSelectedIndex();
        Bundle bundle = this.activity.parentTypes.get(selectedIndex);
        // The parent bundle's "id" is the key into childTypeMap. childTypes is replaced before the
        // picker is refilled, so the commit handler indexes the new list.
        this.activity.childTypes = this.activity.childTypeMap.get(bundle.getInt("id"));
        List<?> rows = this.activity.toPickerData(this.activity.childTypes);
        // Rows are pushed only when conversion returns a list; selection 0 puts the child picker
        // on its first entry.
        if (rows != null) {
            this.activity.childPicker.setValues((ArrayList) rows);
            this.activity.childPicker.setSelection(0);
        }
    }
}

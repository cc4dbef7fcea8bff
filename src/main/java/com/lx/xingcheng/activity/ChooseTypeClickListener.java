/*
 * Handles the cancel and commit views of the category chooser. Commit reads both pickers, builds a
 * label and the chosen child's id, and returns them to the caller with result code 305.
 */
package com.lx.xingcheng.activity;

import android.os.Bundle;
import android.view.View;

import com.lx.xingcheng.R;

/**
 * @describe 选择分类 点击监听器
 */
class ChooseTypeClickListener implements View.OnClickListener {

    final ChooseTypeActivity activity;

    ChooseTypeClickListener(ChooseTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel finishes without calling setResult here.
            case R.id.chooseType_cancel: {
                this.activity.finish();
                break;
            }
            case R.id.chooseType_commit: {
                String parent = this.activity.parentPicker.getSelectedValue();
                String child = this.activity.childPicker.getSelectedValue();
                // A null parent text shows as "null"; the result is "parent child" with one space
                // between.
                String result = parent + " " + child;

                int selectedIndex = this.activity.childPicker.getSelectedIndex();
                // The child picker's index is used directly as an index into childTypes, so both
                // must list the children in the same order; an index outside the list throws.
                Bundle childBundle = this.activity.childTypes.get(selectedIndex);
                int childId = childBundle.getInt("id");

                this.activity.resultIntent = this.activity.getIntent();
                this.activity.resultIntent.putExtra("result", result);
                this.activity.resultIntent.putExtra("type_id", childId);

                // The caller receives result code 305 with the label under "result" and the child
                // bundle's "id" under "type_id".
                this.activity.setResult(305, this.activity.resultIntent);
                this.activity.finish();
                break;
            }
            default: {
                break;
            }
        }
    }
}

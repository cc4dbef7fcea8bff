/*
 * Handles the cancel and commit buttons of ChooseRingTypeActivity. Cancel only finishes. Commit
 * joins the selected category and subtype names with a space into "result", adds the subtype's
 * "id" as "type_id", and returns both with result code 1.
 */
package com.lx.xingcheng.activity;

import android.view.View;

import com.lx.xingcheng.R;

// 点击  OK按钮：
class RingTypeClickListener implements View.OnClickListener{
	private final ChooseRingTypeActivity activity;
	RingTypeClickListener(ChooseRingTypeActivity activity){this.activity=activity;}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chooseType_cancel:
			activity.finish();
			break;
		case R.id.chooseType_commit:
			// 拼接两级选中的类型名
			String r1 = activity.categoryPicker.getSelectedValue();
			String r2 = activity.subTypePicker.getSelectedValue();
			String selected = r1 + " " + r2;
			// 取选中子类型的id
			int select = activity.subTypePicker.getSelectedIndex();
			// The subtype picker's index is used directly on activity.subTypes, so that list must
			// be the one whose names the picker currently shows.
			int typeId = activity.subTypes.get(select).getInt("id");
			activity.resultIntent = activity.getIntent();
			activity.resultIntent.putExtra("result", selected);
			activity.resultIntent.putExtra("type_id", typeId);
			activity.setResult(1, activity.resultIntent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}

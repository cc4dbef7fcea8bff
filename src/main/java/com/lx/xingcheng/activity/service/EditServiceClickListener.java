/*
 * Handles clicks on the edit-service screen by view id. Saving and publishing both need checkInput
 * to pass and then a confirmation dialog. The dialog's positive button runs
 * DialogOptionOneListener or DialogOptionTwoListener, each built with this listener. Delete and
 * the popup buttons act at once.
 */
package com.lx.xingcheng.activity.service;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.ChooseServiceTypeActivity;

class EditServiceClickListener implements View.OnClickListener {

	final EditServiceActivity activity;

	EditServiceClickListener(EditServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 选择服务类型，结果由请求码305接收
		case R.id.relativelayout_editservice_kind:
			Intent intent = new Intent(activity, ChooseServiceTypeActivity.class);
			activity.startActivityForResult(intent, 305);
			break;
		// 返回
		case R.id.imageView_editservice_back:
			activity.finish();
			break;
		// 保存修改（isshelves=1）
		case R.id.button_editservice_save:
			if (activity.checkInput()) {
				// Cancel has no listener, so it only closes the dialog and nothing is saved.
				new AlertDialog.Builder(activity).setMessage("确定保存修改吗？")
						.setPositiveButton("确定", new DialogOptionOneListener(this))
						.setNegativeButton("取消", null).show();
			}
			break;
		// 保存并立即上架（isshelves=2）
		case R.id.button_editservice_soon:
			if (activity.checkInput()) {
				new AlertDialog.Builder(activity).setMessage("确定立即上架吗？")
						.setPositiveButton("确定", new DialogOptionTwoListener(this))
						.setNegativeButton("取消", null).show();
			}
			break;
		// 删除服务
		case R.id.imageView_delete:
			// Deletion runs straight away; no confirmation dialog is shown at this point.
			activity.deleteService();
			break;
		case R.id.select_activity_qd:
		case R.id.select_activity_qx:
			// Either popup button only dismisses the popup window.
			activity.popupWindow.dismiss();
			break;
		default:
			break;
		}
	}
}

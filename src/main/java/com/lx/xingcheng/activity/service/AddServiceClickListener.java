/*
 * Handles clicks on the add-service screen by view id: choosing a type, going back, saving or
 * publishing, and closing the popup. Both publish buttons call publishService only after
 * checkInput passes.
 */
package com.lx.xingcheng.activity.service;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.ChooseServiceTypeActivity;

class AddServiceClickListener implements View.OnClickListener {

	final AddServiceActivity activity;

	AddServiceClickListener(AddServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 选择服务类型，结果由请求码305接收
		case R.id.relativelayout_addservice_kind:
			Intent intent = new Intent(activity, ChooseServiceTypeActivity.class);
			activity.startActivityForResult(intent, 305);
			break;
		// 返回
		case R.id.imageView_addservice_back:
			activity.finish();
			break;
		// 保存（放入已下架，isshelves=1）
		case R.id.button_addservice_save:
			if (activity.checkInput()) {
				// The argument is the shelving state sent with the service; 1 saves it off the
				// shelf and 2 puts it on sale right away.
				activity.publishService(1);
			}
			break;
		// 立即上架（isshelves=2）
		case R.id.button_addservice_soon:
			if (activity.checkInput()) {
				activity.publishService(2);
			}
			break;
		// Both popup buttons only dismiss the popup; this listener takes no other action for them.
		case R.id.select_activity_qd:
		case R.id.select_activity_qx:
			activity.popup.dismiss();
			break;
		default:
			break;
		}
	}
}

/*
 * Opens SelectServicePicActivity for a result with request code 100, so the chosen picture comes
 * back to AddServiceActivity.
 */
package com.lx.xingcheng.activity.service;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.SelectServicePicActivity;

// 选择服务图片：结果（photo_path）由AddServiceActivity.onActivityResult的请求码100接收
class AddPhotoClickListener implements View.OnClickListener {

	final AddServiceActivity activity;

	AddPhotoClickListener(AddServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SelectServicePicActivity.class);
		activity.startActivityForResult(intent, 100);
	}
}

/*
 * Handles back, save and take-down on the consultation edit screen. Save and take-down show the
 * loading dialog first; EditConsultHandler dismisses it whatever the result is.
 */
package com.lx.xingcheng.activity.service;

import android.view.View;

import com.lx.xingcheng.R;

class EditConsultClickListener implements View.OnClickListener {

	final EditConsultActivity activity;

	EditConsultClickListener(EditConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.imageView_editconsult_back:
			activity.finish();
			break;
		// 保存介绍和价格
		case R.id.button_editconsult_save:
			activity.loadingDialog.show();
			// Saves the introduction and price; SaveConsultTask reports the result to
			// EditConsultHandler as code 1, 3 or 4.
			activity.saveService();
			break;
		// 下架
		case R.id.button_editconsult_soon:
			activity.loadingDialog.show();
			activity.removeService();
			break;
		default:
			break;
		}
	}
}

/*
 * Handles the provider status screen. The back button finishes it, and the edit button opens
 * ProviderInfoActivity; this screen is not finished, so it stays on the back stack.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;

class ProviderStatueClickListener implements View.OnClickListener{

	private final ProviderStatueActivity activity;
	
	ProviderStatueClickListener(ProviderStatueActivity providerStatueActivity){
		this.activity = providerStatueActivity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.becomeProvider_back:
			activity.finish();
			break;
			// 修改个人资料
		case R.id.becomeProvider_edit:
			Intent intent = new Intent(activity, ProviderInfoActivity.class);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}

}

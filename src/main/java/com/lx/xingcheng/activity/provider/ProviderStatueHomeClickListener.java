/*
 * On any click, starts MainActivity from the provider status screen and then finishes that screen,
 * so pressing back does not return to it.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class ProviderStatueHomeClickListener implements  View.OnClickListener {

	private final ProviderStatueActivity activity;
	
	ProviderStatueHomeClickListener(ProviderStatueActivity providerStatueActivity) {
		this.activity = providerStatueActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
		
	}

}

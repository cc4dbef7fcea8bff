/*
 * Opens ProviderHomePageActivity for the provider of the service shown on the home page.
 */
package com.lx.xingcheng.activity.service;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;

// 打开服务者主页
class ProviderLayoutClickListener implements View.OnClickListener {

	final ServiceHomePageActivity activity;

	ProviderLayoutClickListener(ServiceHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ProviderHomePageActivity.class);
		// The provider object is passed as the "provider" extra, so it has to be Serializable or
		// Parcelable.
		intent.putExtra("provider", activity.service.getYProvider());
		activity.startActivity(intent);
	}
}

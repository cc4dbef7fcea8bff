package com.lx.xingcheng.activity.service;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class ServiceBizHomeClickListener implements View.OnClickListener {

	final ServiceBizActivity activity;
	
	ServiceBizHomeClickListener(ServiceBizActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}

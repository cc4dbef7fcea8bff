/*
 * Mirrors four checkboxes on the service-support screen into integer flags on the activity: a
 * checked box stores 1 and an unchecked box stores 0. The four flags cover free phone
 * consultation, home visits, urgent help and job introduction. Other button ids are ignored, so
 * each flag keeps its last value until its own box changes.
 */
package com.lx.xingcheng.activity.provider;

import android.widget.CompoundButton;

import com.lx.xingcheng.R;

class ProviderServiceSupportCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final ProviderServiceSupportActivity activity;
	
	ProviderServiceSupportCheckListener(ProviderServiceSupportActivity providerServiceSupportActivity){
		this.activity = providerServiceSupportActivity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.provider_service_support_phonecounsel:
			if (isChecked) { // 提供免费电话业务咨询
				activity.freeCall = 1;
			} else {
				activity.freeCall = 0;
			}
			break;
		case R.id.provider_service_support_door:
			if (isChecked) { // 提供上门服务
				activity.serviceSupport = 1;
			} else {
				activity.serviceSupport = 0;
			}
			break;
		case R.id.provider_service_support_help:
			if (isChecked) { // 提供紧急求助
				activity.urgentHelp = 1;
			} else {
				activity.urgentHelp = 0;
			}
			break;
		case R.id.provider_service_support_work:
			if (isChecked) { // 提供工作介绍
				activity.jobSearch = 1;
			} else {
				activity.jobSearch = 0;
			}
			break;
		}
	}
}

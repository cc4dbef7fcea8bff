/*
 * Dispatches clicks on the service-centre menu to the matching screens. The become-provider entry
 * picks its target from the activity's provider field: the application screen when it is null,
 * otherwise the provider's info screen.
 */
package com.lx.xingcheng.activity.service;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.auditing.Audtingmain;
import com.lx.xingcheng.activity.privatedoctor.ProviderDoctorActivity;
import com.lx.xingcheng.activity.provider.BecomeProvicerActivity;
import com.lx.xingcheng.activity.provider.ProviderInfoActivity;

class ServiceCenterClickListener implements View.OnClickListener {
	
	final ServiceCenterActivity activity;
	
	ServiceCenterClickListener(ServiceCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.imageView_servicecenter_back:
			activity.finish();
			break;
		// 我要成为服务者
		case R.id.relativelayout_beservicer:
			// provider is null when the user has not yet applied to be a service provider, so the
			// user is sent to the application form.
			if (activity.provider == null) {
				activity.openActivity(BecomeProvicerActivity.class);
				// 未申请成为服务者
			} else {
				activity.openActivity(ProviderInfoActivity.class);
			}
			break;
		// 服务资质检验
		case R.id.relativelayout_beservicer_qualification:
			activity.openActivity(Audtingmain.class);
			break;
		// 服务业务管理
		case R.id.relativelayout_beservicer_servicebiz:
			// This entry builds its Intent by hand and keeps it in activity.intent, while the
			// other entries go through openActivity.
			activity.intent = new Intent(activity, ServiceBizActivity.class);
			activity.startActivity(activity.intent);
			break;
		// 咨询业务管理
		case R.id.relativelayout_beservicer_consultbiz:
			activity.openActivity(ConsultBizActivity.class);
			break;
		// 顾客业务管理
		case R.id.relativelayout_beservicer_customerbiz:
			activity.openActivity(ProviderDoctorActivity.class);
			break;
		}
	}
}

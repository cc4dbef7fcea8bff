/*
 * Handles back, share, follow and call on the service home page. Following needs a login: without
 * one the user is sent to LoginActivity. The ready flag decides whether the click follows or
 * unfollows.
 */
package com.lx.xingcheng.activity.service;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.user.LoginActivity;

class HomePageClickListener implements View.OnClickListener {

	final ServiceHomePageActivity activity;

	HomePageClickListener(ServiceHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.service_homepage__return:
			activity.finish();
			break;
		// 分享
		case R.id.service_homepage_share:
			activity.app.shareApp();
			break;
		// 关注/取消关注（ready为已关注）
		case R.id.service_homepage_keep:
			if (activity.app.isLoggedIn()) {
				// The loading indicator shown here is dismissed by HomePageHandler when the follow
				// or unfollow result arrives, with code 102 to 106.
				activity.showLoading("");
				// ready is true when the service is already followed, so the same button switches
				// between following and unfollowing.
				if (activity.ready) {
					activity.cancelFocusOn();
				} else {
					activity.focusOn();
				}
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			}
			break;
		// 拨打服务者电话
		case R.id.provider_phone:
			// ACTION_DIAL only opens the dialer with the number filled in as a tel: URI; it does
			// not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + activity.service.getYProvider().getServiceTelephone()));
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}

/*
 * Runnable that posts the current service's provider id to the private-service list endpoint. It
 * hands the raw reply to the activity's request helper, which passes it on to
 * PrivateServiceLoadCallback.
 */
package com.lx.xingcheng.activity.privatedoctor;

import com.lx.xingcheng.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.lx.xingcheng.utils.HttpUtils;

// 载入服务者的私人服务列表，结果交给 PrivateServiceLoadCallback
class PrivateServiceLoadTask implements Runnable {

	final PrivateServiceDetailActivity activity;

	PrivateServiceLoadTask(PrivateServiceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// The provider id is sent as "proid"; no shelving filter is added, so the reply can hold
		// the provider's services in any shelving state.
		pairs.add(new BasicNameValuePair("proid", activity.service.getYProvider().getId() + ""));
		String resp = HttpUtils.post(HttpUtil.SERVER + "/provider/getmyprivatedocuter", pairs);
		// The reply string is passed on unchecked; sendResult decides how it reaches the listener.
		activity.httpHelper.sendResult(resp);
	}
}

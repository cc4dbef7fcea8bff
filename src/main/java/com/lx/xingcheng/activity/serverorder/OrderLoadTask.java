/*
 * Background job that posts the signed-in user's id and password, with status 4, to the
 * seller-orders endpoint and passes the raw reply to the fragment's apiClient.
 */
package com.lx.xingcheng.activity.serverorder;

import com.lx.xingcheng.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.lx.xingcheng.utils.HttpUtils;

class OrderLoadTask implements Runnable {

	final ServerOrderFragment fragment;

	OrderLoadTask(ServerOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Runs on its own thread, which the fragment starts, because HttpUtils.post returns the
		// reply as a string and so waits for it.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// app and apiClient are read from the fragment, so this task may only run after
		// onCreateView has set them.
		Integer userId = this.fragment.app.getYUser().getId();
		String pwdString = this.fragment.app.getYUser().getPassword();
		params.add(new BasicNameValuePair("providerid", "" + userId));
		params.add(new BasicNameValuePair("password", pwdString));
		params.add(new BasicNameValuePair("status", "4"));
		String result = HttpUtils.post(HttpUtil.SERVER + "/service/findorderbysellers", params);
		this.fragment.apiClient.sendResult(result);
	}

}

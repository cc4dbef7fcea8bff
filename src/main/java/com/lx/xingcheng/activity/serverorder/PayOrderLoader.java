/*
 * Posts the logged-in user's id and password with status 0 to the seller order query. It then
 * passes the raw reply to the fragment's request helper for the callback to handle.
 */
package com.lx.xingcheng.activity.serverorder;

import com.lx.xingcheng.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.lx.xingcheng.utils.HttpUtils;

/********************************************************************
 * 文件说明：
 * PayOrderFragment网络请求线程
 */
class PayOrderLoader implements Runnable {

	final PayOrderFragment fragment;

	PayOrderLoader(PayOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		List params = new ArrayList<BasicNameValuePair>();
		// Uses the fragment's app field, which onCreateView sets before starting this runnable.
		// The id is sent as text, so 15 becomes "15".
		Integer userId = fragment.app.getYUser().getId();
		String password = fragment.app.getYUser().getPassword();
		params.add(new BasicNameValuePair("providerid", "" + userId));
		params.add(new BasicNameValuePair("password", password));
		// Each tab's loader differs only in this status value: 0 here, 1, 2 and 3 for the other
		// order tabs.
		params.add(new BasicNameValuePair("status", "0"));
		String result = HttpUtils.post(HttpUtil.SERVER + "/service/findorderbysellers", params);
		fragment.requestHelper.sendResult(result);
	}

}

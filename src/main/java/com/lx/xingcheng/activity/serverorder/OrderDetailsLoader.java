/*
 * Posts an order request for the details screen from a worker thread. It sends the user's id,
 * password, the activity's orderNo and a statu value of 6.
 */
package com.lx.xingcheng.activity.serverorder;

import com.lx.xingcheng.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.lx.xingcheng.utils.HttpUtils;

class OrderDetailsLoader implements Runnable {

	final OrderDetailsActivity activity;

	OrderDetailsLoader(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List params = new ArrayList<BasicNameValuePair>();
		// app is assigned in onCreate, which runs before the action button can be tapped.
		Integer userId = activity.app.getYUser().getId();
		String password = activity.app.getYUser().getPassword();
		// The names differ from those the list loaders use: userid instead of providerid, statu
		// instead of status, and the path is findorderbyuser.
		params.add(new BasicNameValuePair("userid", "" + userId));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("orderNo", activity.orderNo + ""));
		params.add(new BasicNameValuePair("statu", "6"));
		HttpUtils.post(HttpUtil.SERVER + "/service/findorderbyuser", params);
	}

}

/*
 * Background job started by LoginHandler after a successful login. It posts the user's id, the
 * login password and the app's stored coordinates to the server's coordinate-update endpoint, and
 * ignores the response.
 */
package com.lx.xingcheng.service;

import com.lx.xingcheng.http.HttpUtil;

import com.lx.xingcheng.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CoordinateUploadTask implements Runnable {
	final LoginService service;

	CoordinateUploadTask(LoginService loginService) {
		this.service = loginService;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", service.user
				.getId() + ""));
		params.add(new BasicNameValuePair("password", service.password
				+ ""));
		// Pairs with LocationReceiver, which stores the latitude through setLongitude and the
		// longitude through setLatitude; these crossed reads send each value under its own key.
		params.add(new BasicNameValuePair("latitude", service.app
				.getLongitude() + ""));
		params.add(new BasicNameValuePair("longitude", service.app
				.getLatitude() + ""));
		HttpUtils.post(HttpUtil.SERVER + "/user/updatecoordinatesbyusid",
		          params);
	}
}

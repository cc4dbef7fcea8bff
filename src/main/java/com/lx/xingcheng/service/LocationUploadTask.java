/*
 * Posts the logged-in user's id and password, taken from the application's YUser, together with
 * the stored coordinates, to the coordinate-update endpoint. It then stops LocationService
 * whatever the result of the post.
 */
package com.lx.xingcheng.service;

import com.lx.xingcheng.http.HttpUtil;

import com.lx.xingcheng.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LocationUploadTask implements Runnable {
	final LocationService service;

	LocationUploadTask(LocationService locationService) {
		this.service = locationService;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Needs a logged-in user, which handleLocation guarantees by starting this task only when
		// isLoggedIn is true.
		params.add(new BasicNameValuePair("userid", service.app
				.getYUser().getId()+ ""));
		params.add(new BasicNameValuePair("password", service.app
				.getYUser().getPassword() + ""));
		// These reads are crossed to undo LocationReceiver's crossed setters, the same way as in
		// CoordinateUploadTask.
		params.add(new BasicNameValuePair("latitude", service.app
				.getLongitude() + ""));
		params.add(new BasicNameValuePair("longitude", service.app
				.getLatitude() + ""));
		HttpUtils.post(HttpUtil.SERVER + "/user/updatecoordinatesbyusid",
		          params);
		service.stopSelf();
	}
}

/*
 * Listener for Baidu location results. On each non-null fix it copies the coordinates into
 * LocationService and publishes them, with the address, to the application object. It then hands
 * the fix to LocationService.handleLocation.
 */
package com.lx.xingcheng.service;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lx.xingcheng.application.MyApplication;

public class LocationReceiver implements BDLocationListener {
	final LocationService service;

	public LocationReceiver(LocationService locationService) {
		this.service = locationService;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		Log.i("location", location + "");
		if (location != null) {
			// 首次定位
			if (service.firstFix) {
				service.firstFix = false;
			}
			// 获取纬度
			service.latitude = location.getLatitude();
			// 获取经度
			service.longitude = location.getLongitude();
			Log.d("LocationService >>",
					"定位成功 >>>" + location.getAddrStr());
			// This must be set before handleLocation runs, because handleLocation calls
			// app.setCity before it reassigns app.
			service.app = ((MyApplication) service.getApplication());
			service.app.setCityReady(true);
			// The values are crossed here: the latitude goes in the longitude slot and the
			// longitude in the latitude slot. Both upload tasks read them back crossed.
			service.app.setLongitude(service.latitude);
			service.app.setLatitude(service.longitude);
			service.app.setCityName(location.getAddrStr());

			service.handleLocation(location);
		}
	}
}

/*
 * Android service that obtains a location fix from the Baidu LocationClient and acts on it. Each
 * start command rebuilds the client. LocationReceiver fills latitude, longitude and app, then
 * calls handleLocation. handleLocation resolves the city, stops the client, broadcasts the city
 * name, and then either uploads the coordinates through LocationUploadTask or stops the service.
 * The package-private fields are the state shared with those two classes.
 */
package com.lx.xingcheng.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.db.CityDao;
import com.lx.xingcheng.db.CityDatabase;
import com.lx.xingcheng.entity.YCity;

public class LocationService extends Service {
	public LocationReceiver locationListener = new LocationReceiver(this);
	boolean firstFix = true;
	MyApplication app;
	double latitude;
	double longitude;
	private LocationClient client;
	Runnable uploadTask = new LocationUploadTask(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("LocationService >>", " 定位Service >> 执行");
		startLocating();
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 启动定位
	 */
	private void startLocating() {
		// Stops any client left from an earlier start, so that only one client keeps reporting.
		if (client != null) {
			client.stop();
		}
		client = new LocationClient(this);
		client.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Sets 5000 ms between fixes; handleLocation stops the client once it has handled a fix.
		option.setScanSpan(5000);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		client.setLocOption(option);
		client.start();
	}

	@Override
	public void onDestroy() {
		if (client != null) {
			client.stop();
		}
		super.onDestroy();
	}
	
	final void handleLocation(BDLocation location) {
		Log.i("LocationService >>", "Service 定位成功");
		// 按城市名查找城市，找不到时使用默认城市
		String cityName=location.getCity();
		CityDatabase cityDatabase = new CityDatabase(getApplicationContext());
		cityDatabase.open();
		CityDao cityDao=new CityDao(cityDatabase.getDatabase());
		YCity city=cityDao.findCityByName(cityName);
		// Falls back to a fixed default city when the name is not found in the local city table.
		if (city == null) {
			city=new YCity(7,144,2,"深圳市");
		}
		cityDao.close();
		app.setCity(city);
		// 停止定位
		client.stop();
		// 获取Application对象
		app = (MyApplication) getApplication();
		// 声明Intent对象
		Intent intent = new Intent();
		intent.setAction("com.lx.yunque.service.location");
		intent.putExtra("city_name", city.getName());
		// 发送定位广播
		this.sendBroadcast(intent);
		// When the user is logged in, LocationUploadTask calls stopSelf after it posts; otherwise
		// the service stops here. Either way, the service ends after it handles a fix.
		if(app.isLoggedIn()){
			//将坐标上传
			new Thread(uploadTask).start();
		}else{
			stopSelf();
		}
	}

}

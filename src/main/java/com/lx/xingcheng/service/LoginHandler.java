/*
 * Main-thread handler for LoginService. Code 512 comes from LoginTask on success, 1280 comes from
 * LoginTask on any failure, and 4096 comes from ProviderFetchTask after it has stored provider
 * data.
 */
package com.lx.xingcheng.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
	final LoginService service;

	LoginHandler(LoginService loginService) {
		this.service = loginService;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 512:
			service.app.saveCredentials();
			// Coordinates are uploaded only if a location fix has already marked the city ready.
			if (service.app.isCityReady()) {
				// 更新坐标
				new Thread(service.uploadTask).start();
			}
			// 连接IM
			service.connectIm();
			// 获取服务提供商信息
			new Thread(service.fetchProviderTask).start();
			break;
		case 1280:
			service.app.clearUser();
			service.stopSelf();
			break;
		case 4096:
			Intent providerIntent = new Intent();
			providerIntent.setAction("com.lx.yunque.service.login");
			// An ordered broadcast with no required permission, sent only after the provider has
			// been set on the application.
			service.sendOrderedBroadcast(providerIntent, null);
			break;
		}
	}
}

/*
 * Service that logs a user in off the main thread and then drives the follow-up work.
 * onStartCommand stores the credentials and starts LoginTask. Its result reaches LoginHandler,
 * which on success saves the credentials, may upload coordinates, connects to XMPP and starts
 * ProviderFetchTask. The package-private fields are the state these tasks share.
 */
package com.lx.xingcheng.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;
import com.lx.xingcheng.entity.YUser;

public class LoginService extends Service {
	Handler handler;
	MyApplication app;
	String username;
	String password;
	Runnable uploadTask = new CoordinateUploadTask(this);
	Runnable fetchProviderTask = new ProviderFetchTask(this);
	private XmppConnectionManager imClient = null;
	private Runnable loginTask = new LoginTask(this);
	YUser user;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	@SuppressLint("HandlerLeak")
	public int onStartCommand(Intent intent, int flags, int startId) {
		app = (MyApplication) getApplication();
		// 创建进程主线程的Handler对象
		handler = new LoginHandler(this);
		username = intent.getStringExtra("username");
		password = intent.getStringExtra("password");
		new Thread(loginTask).start();
		// Not sticky, so the system does not restart the service with a null intent after killing
		// it.
		return START_NOT_STICKY;
	}

	final void connectIm() {
		imClient = XmppConnectionManager.getInstance();
		imClient.connectAsync(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}

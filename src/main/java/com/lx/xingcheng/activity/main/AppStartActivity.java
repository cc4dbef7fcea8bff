/*
 * Splash screen that initializes ShareSDK and then starts the location, login and version
 * services, each only when a network is available. It then posts a delayed runnable that moves on
 * to the next screen. The services are started before the delay is posted and are not retried from
 * here if the device was offline.
 */
package com.lx.xingcheng.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.sharesdk.framework.ShareSDK;

import com.lx.xingcheng.R;
import com.lx.xingcheng.utils.LoginStateUtils;
import com.lx.xingcheng.utils.SettingsUtils;
import com.lx.xingcheng.utils.SharedPrefsHelper;

public class AppStartActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
        ShareSDK.initSDK(this);
		startLocationService();
		startLoginService();
		startVersionService();
		// The splash lasts 2000 ms. On first start it opens the welcome screen; otherwise the main
		// screen.
		if(SettingsUtils.getFirstStart(this)){
			new Handler().postDelayed(new StartToWelcomeRunnable(this), 2000L);
		} else {
			new Handler().postDelayed(new StartFinishRunnable(this), 2000L);
		}
	}
	
	/**
	 * Left empty, so the back key does nothing while the splash shows and the delayed move still
	 * happens.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	private void startLoginService(){
		// Without a connection, the stored credentials are not read and no login is attempted.
		if(LoginStateUtils.isNetworkConnected(this)){
			SharedPrefsHelper settingsHelper=new SharedPrefsHelper(this, "user");
			String username=settingsHelper.getString2("username");
			String password=settingsHelper.getString2("password");
			// Auto-login runs only when both stored strings are present and non-empty; if either
			// is missing, it is skipped without notice.
			if(username!=null&&password!=null&&!username.equals("")&&!password.equals("")){
				Intent intent=new Intent();
				intent.putExtra("username", username);
				intent.putExtra("password", password);
				intent.setAction("com.lx.xingcheng.service.LOGINSERVICE");
				// Limiting the intent to this package makes it explicit, which newer Android
				// releases require for startService; without it the call throws.
				intent.setPackage(getPackageName());
				startService(intent);
			}
		}
	}
	
	/**
	 * Like the other starters, this is skipped entirely when offline.
	 */
	private void startLocationService(){
		if(LoginStateUtils.isNetworkConnected(this)){
			Intent intent=new Intent();
			intent.setAction("com.lx.xingcheng.service.LOCATIONSERVICE");
			intent.setPackage(getPackageName());
			startService(intent);
		}
	}

	private void startVersionService(){
		if(LoginStateUtils.isNetworkConnected(this)){
			Intent intent=new Intent();
			intent.setAction("com.lx.xingcheng.service.VERSIONSERVICE");
			intent.setPackage(getPackageName());
			startService(intent);
		}
	}

}

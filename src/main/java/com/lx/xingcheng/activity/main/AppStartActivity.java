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
		// The splash lasts 2000 ms. On first start it opens the welcome screen; otherwise it just
		// finishes.
		if(SettingsUtils.getFirstStart(this)){
			new Handler().postDelayed(new Runnable(){
			    public void run() {
			    	Intent intent=new Intent(AppStartActivity.this, WelcomActivity.class);
			    	AppStartActivity.this.startActivity(intent);
			    	AppStartActivity.this.finish();
			    }
			}, 2000L);
		} else {
			new Handler().postDelayed(new Runnable(){
			    public void run() {
			    	AppStartActivity.this.finish();
			    }
			}, 2000L);
		}
	}
	
	@Override
	public void onBackPressed() {
		
	}
	
	private void startLoginService(){
		if(LoginStateUtils.isNetworkConnected(this)){
			SharedPrefsHelper settingsHelper=new SharedPrefsHelper(this, "user");
			String username=settingsHelper.getString2("username");
			String password=settingsHelper.getString2("password");
			// Auto login starts only when both stored credentials are non-null and non-empty.
			if(username!=null&&password!=null&&!username.equals("")&&!password.equals("")){
				Intent intent=new Intent();
				intent.putExtra("username", username);
				intent.putExtra("password", password);
				intent.setAction("com.lx.xingcheng.service.LOGINSERVICE");
				// Only the login intent is limited to this package; the location and version
				// intents are left implicit.
				intent.setPackage(getPackageName());
				startService(intent);
			}
		}
	}
	
	private void startLocationService(){
		if(LoginStateUtils.isNetworkConnected(this)){
			Intent intent=new Intent();
			intent.setAction("com.lx.xingcheng.service.LOCATIONSERVICE");
			startService(intent);
		}
	}

	private void startVersionService(){
		if(LoginStateUtils.isNetworkConnected(this)){
			Intent intent=new Intent();
			intent.setAction("com.lx.xingcheng.service.VERSIONSERVICE");
			startService(intent);
		}
	}

}

/*
 * Reacts to a connectivity broadcast. When a network is available, it starts the location service
 * if the application has no city yet. If the user is not logged in, it also starts the login
 * service with the username and password stored in the "user" preferences. When no network is
 * available, it shows a toast, disconnects the shared XMPP connection and marks it offline.
 */
package com.lx.xingcheng.broast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;
import com.lx.xingcheng.utils.LoginStateUtils;
import com.lx.xingcheng.utils.SharedPrefsHelper;

public class NetWorkConnectionChangeReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
    	// Fetched up front but used only in the offline branch.
    	XmppConnectionManager xmppConnectionManager = XmppConnectionManager.getInstance();
    	if (LoginStateUtils.isNetworkConnected(context)) {
    		System.out.println("-----isLocation "+((MyApplication) context.getApplicationContext()).isCityReady());
    		if(!((MyApplication) context.getApplicationContext()).isCityReady()){
    			// Both services are started by action, with setPackage limiting the intent to this
    			// app's own package.
    			Intent locationService = new Intent();
    			locationService.setAction("com.lx.yunque.service.LOCATIONSERVICE");
    			locationService.setPackage(context.getPackageName());
    			context.startService(locationService);
    		}
    		// Auto-login runs only while isLoggedIn() is false and both stored credentials
    		// are non-empty.
    		if (!((MyApplication) context.getApplicationContext()).isLoggedIn()) {
                SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper(
                        context, "user");
                String username = sharedPrefsHelper.getString2("username");
                String password = sharedPrefsHelper.getString2("password");

                if (username == null || password == null || username.equals("") ||
                        password.equals("")) {
                    // 没有原始登录账户，不登录
                    return;
                }
                Toast.makeText(context, "网络已连接，正在自动登录", Toast.LENGTH_SHORT)
                        .show();
                // Passes the stored credentials as extras keyed username and password.
                Intent loginService = new Intent();
                loginService.putExtra("username", username);
                loginService.putExtra("password", password);
                loginService.setAction("com.lx.yunque.service.LOGINSERVICE");
                loginService.setPackage(context.getPackageName());
                context.startService(loginService);
            } 
        } else {
            Toast.makeText(context, "当前网络不可用", Toast.LENGTH_SHORT).show();
            xmppConnectionManager.disconnect();
            xmppConnectionManager.setOnline(false);
        }

    }

}

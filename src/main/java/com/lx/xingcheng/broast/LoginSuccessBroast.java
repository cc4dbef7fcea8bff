/*
 * Forwards any received broadcast to its LoginCallback; with no listener set, the broadcast is
 * ignored.
 */
package com.lx.xingcheng.broast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LoginSuccessBroast extends BroadcastReceiver {
	/**
	 * Package-private and null by default.
	 */
	LoginCallback listener =null;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(listener!=null){
			listener.onLoginSuccess();
		}
	}

}

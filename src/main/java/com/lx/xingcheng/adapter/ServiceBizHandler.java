/*
 * Runs on the looper of the thread that created it and refreshes ServiceBizAdapter when
 * UpdateShelfTask sends what 1; any other code is ignored.
 */
package com.lx.xingcheng.adapter;

import android.os.Handler;
import android.os.Message;

class ServiceBizHandler extends Handler {
	
	final ServiceBizAdapter adapter;
	
	ServiceBizHandler(ServiceBizAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
};

/*
 * Applies results posted for the provider list. Messages are ignored once the activity is gone.
 * Codes 1 to 3 hide the loading indicator, and code 1 also appends the List<YProvider> in msg.obj
 * and refreshes the adapter.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.entity.YProvider;

import java.util.List;

class ProviderListHandler extends Handler{
	ProviderListActivity activity;
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(ProviderListActivity.activityRef.get() == null)
			return;
		activity = ProviderListActivity.activityRef.get();
		switch(msg.what){
		case 1:
			activity.providers.addAll((List<YProvider>) msg.obj);
			activity.dismissLoading();
			activity.adapter.notifyDataSetChanged();
			break;
		case 2:
			activity.dismissLoading();
			break;
		case 3:
			activity.dismissLoading();
			break;
		}
	}

}

/*
 * Applies search results and errors to ServiceSearchActivity, looking the activity up through its
 * static instance reference and ignoring messages once that reference is empty. Every case ends
 * the loading indicator and the load-more state.
 */
package com.lx.xingcheng.activity.main;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.entity.YServices;

import java.util.List;

class ServiceSearchHandler extends Handler {
	ServiceSearchActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (ServiceSearchActivity.instance.get() != null) {
			activity = ServiceSearchActivity.instance.get();
			switch (msg.what) {
			case 100:
				activity.services.addAll((List<YServices>) msg.obj);
				activity.dismissLoading();
				activity.listView.onLoadMoreComplete();
				// Ten or more accumulated results turn pull-up loading on.
				if (activity.services.size() >= 10) activity.listView.setPullUpEnabled(true);
				activity.adapter.notifyDataSetChanged();
				break;
			case 101:
				activity.dismissLoading();
				activity.listView.onLoadMoreComplete();
				String error = (String) msg.obj;
				activity.showToast(error);
				break;
			case 102:
				activity.dismissLoading();
				activity.listView.onLoadMoreComplete();
				activity.showToast("");
				break;
			}
		}
	}
}

package com.lx.xingcheng.activity.main;

import android.os.Handler;
import android.os.Message;

class ServiceSearchHandler extends Handler {
	ServiceSearchActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (ServiceSearchActivity.instance.get() != null) {
			activity = (ServiceSearchActivity) ServiceSearchActivity.instance.get();
			switch (msg.what) {
			case 100:
				activity.dismissLoading();
				activity.listView.onLoadMoreComplete();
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

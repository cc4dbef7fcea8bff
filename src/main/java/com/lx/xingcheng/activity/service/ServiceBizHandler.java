/*
 * Applies ServiceBizCallback's result codes after refreshing its activity reference from the
 * static weak reference. Every code first closes the loading view. Code 1 then redraws the list
 * the callback already filled, and codes 2 and 3 pass error text on to the activity.
 */
package com.lx.xingcheng.activity.service;

import android.os.Handler;
import android.os.Message;

class ServiceBizHandler extends Handler {

	ServiceBizActivity activity;
	
	@Override
	public void handleMessage(Message msg) {

		// 获取最新引用
		if (ServiceBizActivity.instanceRef.get() != null) {
			activity = ServiceBizActivity.instanceRef.get();
		}
		
		switch (msg.what) {
		case 1: // 数据加载成功
			activity.dismissLoading();
			activity.adapter.notifyDataSetChanged();
			break;
		case 2: // 加载失败，返回错误信息
			activity.dismissLoading();
			activity.showLoading((String) msg.obj);
			break;
		case 3: // 加载失败，网络问题
			activity.dismissLoading();
			activity.showLoading("");
			break;
		case 4: // 没有数据
			activity.dismissLoading();
			break;
		}
	}
}

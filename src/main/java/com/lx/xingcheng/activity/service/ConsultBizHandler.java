/*
 * Runs on the thread whose Looper the handler was built on and applies the results of
 * LoadPrivateServicesTask to the list screen. Every code first dismisses the loading indicator.
 * Code 2 reads the error text that the task stored in statusText before it sent the message.
 */
package com.lx.xingcheng.activity.service;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.entity.PrivateService;

import java.util.List;

// 1 加载成功（obj为列表）；2 服务器返回错误（statusText）；3 网络失败
class ConsultBizHandler extends Handler {

	final ConsultBizActivity activity;

	ConsultBizHandler(ConsultBizActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissLoading();
			List<PrivateService> list = (List<PrivateService>) msg.obj;
			// Tab 2 is the on-sale list; any other value stores the list as the off-shelf list.
			if (activity.currentTab == 2) {
				activity.commodities = list;
			} else {
				activity.soldCommodities = list;
			}
			activity.listAdapter.appendItems(list, true);
			// The adapter is set again after the items are appended, so the list view rebinds to
			// the new data.
			activity.listView.setAdapter(activity.listAdapter);
			break;
		case 2:
			activity.dismissLoading();
			activity.showToast(activity.statusText);
			break;
		case 3:
			activity.dismissLoading();
			activity.showToast("网络连接失败");
			break;
		}
	}
}

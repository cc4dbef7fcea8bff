/*
 * Applies search results to ProviderSearchActivity through its instance reference. Message 100
 * appends a List<YProvider>, 101 shows the String in msg.obj as a toast, and 102 shows a fixed
 * toast; each one stops the loading and refresh indicators.
 */
package com.lx.xingcheng.activity.main;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.entity.YProvider;

import java.util.List;

class SearchHandler extends Handler{
	
	ProviderSearchActivity activity;
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (ProviderSearchActivity.instance.get() == null){
			return;
		}
		activity = ProviderSearchActivity.instance.get();
		switch (msg.what) {
		case 100:			//请求成功
			activity.providers.addAll((List<YProvider>) msg.obj);
			activity.dismissLoading();		//隐藏加载栏
			activity.listView.onRefreshComplete();		//停止刷新
			// Pull-up loading is turned back on once at least 10 providers are listed.
			// SearchTextWatcher turns it off when the query text changes.
			if (activity.providers.size() >= 10) activity.listView.setPullUpEnabled(true);
			activity.adapter.notifyDataSetChanged();
			break;
		case 101:			//请求失败
			activity.dismissLoading();
			activity.listView.onRefreshComplete();
			String msg1 = (String) msg.obj;
			activity.showToast(msg1);
			break;
		case 102:			//请求出错
			activity.dismissLoading();
			activity.listView.onRefreshComplete();
			activity.showToast("");
			break;
		}
		
	}

}

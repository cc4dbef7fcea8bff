/*
 * Applies provider request outcomes to the fragment reached through ProviderFragment.fragmentRef.
 * Message 1 appends the parsed list and refreshes the adapter; messages 2 and 3 only stop the
 * loading and refresh indicators.
 */
package com.lx.xingcheng.activity.main;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.entity.YProvider;

import java.util.List;

class ProviderFragmentHandler extends Handler{
	
	ProviderFragment fragment;
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages that arrive after the fragment has been collected are dropped.
		if (ProviderFragment.fragmentRef.get() == null){
			return;
		}
		fragment = ProviderFragment.fragmentRef.get();
		switch (msg.what) {
		case 1:			//请求成功
			// msg.obj is the List<YProvider> sent by ProviderRequestHandler.onSuccess, so
			// providers grows one page at a time.
			fragment.providers.addAll((List<YProvider>) msg.obj);
			fragment.dismissLoading();		//隐藏加载栏
			fragment.listView.onRefreshComplete();		//停止刷新
			fragment.listView.onLoadMoreComplete();
			fragment.adapter.notifyDataSetChanged();
			break;
		case 2:			//请求失败
			fragment.dismissLoading();
			fragment.listView.onRefreshComplete();
			fragment.listView.onLoadMoreComplete();
			break;
		case 3:			//请求出错
			fragment.dismissLoading();
			fragment.listView.onRefreshComplete();
			fragment.listView.onLoadMoreComplete();
			break;
		}
	}
}

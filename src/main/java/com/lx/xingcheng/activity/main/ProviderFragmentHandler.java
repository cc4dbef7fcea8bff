package com.lx.xingcheng.activity.main;

import android.os.Handler;
import android.os.Message;

class ProviderFragmentHandler extends Handler{
	
	ProviderFragment fragment;
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (ProviderFragment.fragmentRef.get() == null){
			return;
		}
		fragment = ProviderFragment.fragmentRef.get();
		switch (msg.what) {
		case 1:			//请求成功
			fragment.hideLoading();		//隐藏加载栏
			fragment.listView.stopRefresh();		//停止刷新
			fragment.listView.stopLoadMore();
			fragment.adapter.notifyDataSetChanged();
			break;
		case 2:			//请求失败
			fragment.hideLoading();
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 3:			//请求出错
			fragment.hideLoading();
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		}
	}
}

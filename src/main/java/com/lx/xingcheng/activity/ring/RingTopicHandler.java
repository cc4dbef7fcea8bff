/*
 * Applies RingTopicListFragment's request outcomes on the main thread, found through its weak
 * fragmentRef so late messages for a destroyed fragment are dropped. Codes 1 and 4 redraw the
 * list, 2 and 5 toast the attached text, 3 toasts a network-check notice, and 6 redraws nothing.
 * Every code dismisses the loading indicator and ends the refresh and load-more states.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;

class RingTopicHandler extends Handler{
	RingTopicListFragment fragment;
	
	@Override
	public void handleMessage(Message msg) {
		if(RingTopicListFragment.fragmentRef.get() != null){
			fragment = RingTopicListFragment.fragmentRef.get();
			switch(msg.what){
			case 1:
				//加载头部话题完成
				fragment.dismissLoading();
				fragment.adapter.notifyDataSetChanged();
				fragment.listView.onLoadMoreComplete();
				fragment.listView.onRefreshComplete();
				break;
				
			case 2:
				//加载头部话题失败
				fragment.dismissLoading();
				fragment.showToast((String) msg.obj);
				fragment.listView.onLoadMoreComplete();
				fragment.listView.onRefreshComplete();
				break;
				
			case 3:
				fragment.dismissLoading();
				fragment.showToast("请检查网络");
				fragment.listView.onLoadMoreComplete();
				fragment.listView.onRefreshComplete();
				break;
				
			case 4:
				//加载达人话题完成
				fragment.dismissLoading();
				fragment.adapter.notifyDataSetChanged();
				fragment.listView.onLoadMoreComplete();
				fragment.listView.onRefreshComplete();
				break;
				
			case 5:
				//加载达人话题失败
				fragment.dismissLoading();
				fragment.showToast((String) msg.obj);
				fragment.listView.onLoadMoreComplete();
				fragment.listView.onRefreshComplete();
				break;
				
			case 6:
				//话题为空
				fragment.dismissLoading();
				fragment.listView.onLoadMoreComplete();
				fragment.listView.onRefreshComplete();
				break;
			}
		}
	}
}

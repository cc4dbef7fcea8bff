/*
 * Applies request outcomes to the live RingHotFragment on the main thread, found through its weak
 * fragmentRef. Codes 4 and 6 redraw the list, codes 5 and 7 toast the attached text, and code 3
 * toasts a network-check notice. Every code dismisses the loading indicator and ends both the
 * refresh and load-more states.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;

class RingHotHandler extends Handler{
	RingHotFragment fragment;
	
	@Override
	public void handleMessage(Message msg) {
		if(RingHotFragment.fragmentRef.get() != null){
			fragment = RingHotFragment.fragmentRef.get();
			switch(msg.what){
			case 3:
				fragment.dismissLoading();
				fragment.showToast("请检查网络");
				fragment.listView.onLoadMoreComplete();
				fragment.listView.onRefreshComplete();
				break;
				
			case 4:
				fragment.dismissLoading();
				fragment.adapter.notifyDataSetChanged();
				fragment.listView.onLoadMoreComplete();
				fragment.listView.onRefreshComplete();
				break;
				
			case 5:
				fragment.dismissLoading();
				fragment.showToast((String) msg.obj);
				fragment.listView.onLoadMoreComplete();
				fragment.listView.onRefreshComplete();
				break;
				
			case 6:
				fragment.dismissLoading();
				fragment.adapter.notifyDataSetChanged();
				fragment.listView.onLoadMoreComplete();
				fragment.listView.onRefreshComplete();
				break;
			case 7:
				fragment.dismissLoading();
				fragment.showToast((String) msg.obj);
				fragment.listView.onLoadMoreComplete();
				fragment.listView.onRefreshComplete();
				break;
			}
		}
	}
}

/*
 * Turns the result codes posted by TopTopicsRequest and NextTopicsRequest into UI updates on
 * LatestTopicsFragment, found through its static weak reference; if that fragment is gone the
 * message is dropped. Each handled code ends by completing both load-more and refresh on the pull
 * list, so its indicators stop whatever the outcome.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;

class LatestMessageHandler extends Handler {
	LatestTopicsFragment fragment;

	@Override
	public void handleMessage(Message msg) {

		if (LatestTopicsFragment.fragmentRef.get() != null) {
			fragment = LatestTopicsFragment.fragmentRef.get();
		} else {
			return;
		}

		switch (msg.what) {
		// Codes 10 (top topics loaded) and 14 (page loaded) only redraw, because the requests have
		// already added rows to the adapter's lists.
		case 10:
			fragment.dismissLoading();
			fragment.topicAdapter.notifyDataSetChanged();
			fragment.listView.onLoadMoreComplete();
			fragment.listView.onRefreshComplete();
			break;
		case 12:
			fragment.dismissLoading();
			fragment.showToast((String) msg.obj);
			fragment.listView.onLoadMoreComplete();
			fragment.listView.onRefreshComplete();
			break;
		// Code 13 comes from a network failure in either request and shows a fixed text instead of
		// msg.obj.
		case 13:
			fragment.dismissLoading();
			fragment.showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc");
			fragment.listView.onLoadMoreComplete();
			fragment.listView.onRefreshComplete();
			break;
		case 14:
			fragment.dismissLoading();
			fragment.topicAdapter.notifyDataSetChanged();
			fragment.listView.onLoadMoreComplete();
			fragment.listView.onRefreshComplete();
			break;
		case 15:
			fragment.dismissLoading();
			fragment.showToast((String) msg.obj);
			fragment.listView.onLoadMoreComplete();
			fragment.listView.onRefreshComplete();
			break;
		// Code 16 means the top-topic array came back empty; nothing changed, so there is no
		// redraw.
		case 16:
			fragment.dismissLoading();
			fragment.listView.onLoadMoreComplete();
			fragment.listView.onRefreshComplete();
			break;
		}
	}
};

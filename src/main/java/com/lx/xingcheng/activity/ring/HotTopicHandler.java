/*
 * Applies list results and like counts on the main thread to the fragment in
 * HotTopicFragment.fragmentRef, and drops messages once that fragment is gone. Codes 1 and 2 stop
 * the refresh and load-more indicators, code 1 also redraws, codes 3 and 4 change one topic's
 * brightnum at the index in msg.obj, and code 5 only hides loading.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.entity.YTopic;

class HotTopicHandler extends Handler{
	HotTopicFragment fragment;
	@Override
	public void handleMessage(Message msg) {
		if(HotTopicFragment.fragmentRef.get()!=null){
			fragment=HotTopicFragment.fragmentRef.get();
			// Runs for every code, so the load-more footer always stops.
			fragment.listView.onLoadMoreComplete();
			switch (msg.what) {
			// 加载成功
			case 1:
				fragment.dismissLoading();
				// 解析成功
				fragment.topicAdapter.notifyDataSetChanged();
				fragment.listView.onLoadMoreComplete();
				fragment.listView.onRefreshComplete();
				break;
			// 加载失败
			case 2:
				fragment.dismissLoading();
				fragment.listView.onLoadMoreComplete();
				fragment.listView.onRefreshComplete();
				break;
			// 点赞成功
			case 3: {
				fragment.dismissLoading();
				int pos = (Integer) msg.obj;
				YTopic topic = fragment.topics.get(pos);
				topic.setBrightnum(topic.getBrightnum() + 1);
				// Removing and reinserting the same object at pos keeps the order; e.g. the topic
				// at index 2 stays there with its count raised by one.
				fragment.topics.remove(pos);
				fragment.topics.add(pos, topic);
				fragment.topicAdapter.notifyDataSetChanged();
			}
				break;
			// 取消点赞成功
			case 4: {
				fragment.dismissLoading();
				int pos = (Integer) msg.obj;
				YTopic topic = fragment.topics.get(pos);
				topic.setBrightnum(topic.getBrightnum() - 1);
				fragment.topics.remove(pos);
				fragment.topics.add(pos, topic);
				fragment.topicAdapter.notifyDataSetChanged();
			}
				break;
			case 5:
				fragment.dismissLoading();
				break;
			default:
				break;
			}
		}
	}
	
}

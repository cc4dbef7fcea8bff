/*
 * Starts TopicDetailsActivity from the adapter's context for the pinned topic it was built with,
 * passing that YTopic under the "topic" extra key; TopicListAdapter attaches one to each pinned
 * item.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.topic.TopicDetailsActivity;
import com.lx.xingcheng.entity.YTopic;

/**
 * 话题点击监听器
 */
class TopicClickListener2 implements View.OnClickListener {
	final TopicListAdapter adapter;
	private final YTopic topic;

	TopicClickListener2(TopicListAdapter adapter, YTopic topic) {
		this.adapter = adapter;
		this.topic = topic;
	}
	@Override
	public void onClick(View v) {
			//跳转到话题详情
			Intent intent = new Intent(adapter.context,TopicDetailsActivity.class);
			intent.putExtra("topic", topic);
			adapter.context.startActivity(intent);
	}
}

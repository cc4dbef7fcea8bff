/*
 * Opens the topic details screen when a topic row is clicked, passing that row's topic as the
 * "topic" intent extra.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.topic.TopicDetailsActivity;
import com.lx.xingcheng.entity.YTopic;

class TopicClickListener3 implements View.OnClickListener {
	final TopicListAdapter2 adapter;
    private final YTopic topic;

    TopicClickListener3(TopicListAdapter2 adapter, YTopic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter's package-visible context, so the adapter must already be constructed.
        Intent intent = new Intent(adapter.context, TopicDetailsActivity.class);
        intent.putExtra("topic", topic);
        adapter.context.startActivity(intent);
    }
}

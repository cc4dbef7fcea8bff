/*
 * Opens the topic details screen for one topic on click, putting the topic into the intent under
 * "topic" and starting it from the adapter's context.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.topic.TopicDetailsActivity;
import com.lx.xingcheng.entity.YTopic;

class TopicClickListener implements View.OnClickListener {
    final TopicUserListAdapter adapter;
    private final YTopic topic;

    /**
     * Each pinned topic row gets its own listener bound to that topic.
     */
    TopicClickListener(TopicUserListAdapter adapter, YTopic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TopicDetailsActivity.class);
        intent.putExtra("topic", topic);
        adapter.context.startActivity(intent);
    }
}

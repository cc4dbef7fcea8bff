/*
 * Opens TopicDetailsActivity for a tapped reply, passing that reply's topic under the "topic"
 * extra.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.topic.TopicDetailsActivity;

class MyReplyItemClickListener implements AdapterView.OnItemClickListener{
	final MyReplyListActivity activity;
	
	MyReplyItemClickListener(MyReplyListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity, TopicDetailsActivity.class);
		// List positions run one ahead of indexes in replies, so position 1 opens the topic of
		// replies[0].
		intent.putExtra("topic", activity.replies.get(position - 1).getYTopic());
		activity.startActivity(intent);
	}

}

/*
 * Opens TopicDetailsActivity for a tapped topic in LatestTopicsFragment, first recording the topic
 * and its index so updateBrightnum, onReplyAdded and onTopicRemoved can patch that row.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.topic.TopicDetailsActivity;

import java.io.Serializable;

class TopicItemClickListener2 implements AdapterView.OnItemClickListener {
	final LatestTopicsFragment owner;

	TopicItemClickListener2(LatestTopicsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Positions 0 to 2 do nothing; later rows map to topics shifted by three, so pos 4 opens
		// topics.get(1).
		if (pos > 2) {
			owner.selectedIndex = pos - 3;
			owner.selectedTopic = owner.topics.get(pos - 3);
			Intent intent = new Intent(owner.getActivity(),
					TopicDetailsActivity.class);
			intent.putExtra("topic", (Serializable) owner.topics.get(pos - 3));
			// Starts from the host activity with request code 10002, so that activity receives the
			// result.
			owner.getActivity().startActivityForResult(intent,
					10002);
		} 
	}

}

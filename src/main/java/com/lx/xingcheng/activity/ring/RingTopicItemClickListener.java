/*
 * Opens TopicDetailsActivity for a tapped topic and records that topic and its index as the
 * fragment's selection.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.topic.TopicDetailsActivity;

import java.io.Serializable;

class RingTopicItemClickListener implements AdapterView.OnItemClickListener{
	final RingTopicListFragment fragment;
	
	RingTopicItemClickListener(RingTopicListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent,
			View view, int position, long id) {
		// Rows 0 to 2 are ignored and later rows are offset by three, so position 3 maps to
		// topics[0]. The host activity starts the details screen with request code 10002.
		if(position > 2){
			fragment.selectedIndex = position - 3;
			fragment.selectedTopic = fragment.topics.get(position - 3);
			Intent intent = new Intent(fragment.getActivity(), TopicDetailsActivity.class);
			intent.putExtra("topic", (Serializable) fragment.topics.get(position - 3));
			fragment.getActivity().startActivityForResult(intent, 10002);
		}
	}
}

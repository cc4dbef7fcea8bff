/*
 * Opens TopicDetailsActivity for the tapped topic, passed as the "topic" extra, without waiting
 * for a result.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.topic.TopicDetailsActivity;

import java.io.Serializable;

class TopicItemClickListener implements AdapterView.OnItemClickListener{
	final HotTopicFragment fragment;
	TopicItemClickListener(HotTopicFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(fragment.getActivity(), TopicDetailsActivity.class);
		// The position runs one ahead of the index, so position 1 opens topics element 0.
		intent.putExtra("topic", (Serializable) fragment.topics.get(arg2 - 1));
		fragment.getActivity().startActivity(intent);
	}

}

/*
 * Opens TopicDetailsActivity for the tapped released topic, passing it as a Serializable extra
 * named "topic".
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.topic.TopicDetailsActivity;

import java.io.Serializable;

class ReleaseItemClickListener implements AdapterView.OnItemClickListener {

    final MyReleaseListActivity activity;
    ReleaseItemClickListener(MyReleaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        Intent intent = new Intent(activity,
                TopicDetailsActivity.class);
        // Positions are one ahead of the topics index, so position 1 opens topics.get(0).
        intent.putExtra("topic", (Serializable) activity.topics.get(position - 1));
        activity.startActivity(intent);
    }
}

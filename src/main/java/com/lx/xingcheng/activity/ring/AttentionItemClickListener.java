/*
 * Opens RingDetailActivity for the tapped loop in MyAttentionLoopListActivity, passing that loop
 * as a Serializable extra under the key "YLoop".
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {

    final MyAttentionLoopListActivity activity;
    AttentionItemClickListener(MyAttentionLoopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        Intent intent = new Intent(activity,
                RingDetailActivity.class);
        // Positions are one ahead of the loops index, so position 1 opens loops.get(0).
        intent.putExtra("YLoop", (Serializable) activity.loops.get(position - 1));
        activity.startActivity(intent);
    }
}

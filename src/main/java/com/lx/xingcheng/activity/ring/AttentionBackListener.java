/*
 * Closes the attention loop list screen when its back control is clicked, by finishing the owning
 * activity.
 */
package com.lx.xingcheng.activity.ring;

import android.view.View;

class AttentionBackListener implements View.OnClickListener {

    final MyAttentionLoopListActivity activity;
    AttentionBackListener(MyAttentionLoopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

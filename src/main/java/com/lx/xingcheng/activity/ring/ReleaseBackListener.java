/*
 * Finishes MyReleaseListActivity when its back control is clicked.
 */
package com.lx.xingcheng.activity.ring;

import android.view.View;

class ReleaseBackListener implements View.OnClickListener {

    final MyReleaseListActivity activity;
    ReleaseBackListener(MyReleaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Finishes MyPraiseListActivity when its back control is clicked.
 */
package com.lx.xingcheng.activity.ring;

import android.view.View;

class PraiseBackListener implements View.OnClickListener {

    final MyPraiseListActivity activity;
    PraiseBackListener(MyPraiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

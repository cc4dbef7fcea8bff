/*
 * Finishes the private service detail screen when the attached view is clicked.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;

class CloseDetailListener implements View.OnClickListener {
    final PrivateServiceDetailActivity activity;

    CloseDetailListener(PrivateServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

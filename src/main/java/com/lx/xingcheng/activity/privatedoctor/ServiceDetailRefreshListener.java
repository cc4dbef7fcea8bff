/*
 * Reloads the service detail by calling the activity's refresh when the attached view is clicked.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;

class ServiceDetailRefreshListener implements View.OnClickListener {
    final PrivateServiceDetailActivity activity;

    ServiceDetailRefreshListener(PrivateServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refresh();
    }
}

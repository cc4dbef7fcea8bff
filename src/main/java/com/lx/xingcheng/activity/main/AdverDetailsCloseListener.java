/*
 * Closes the advert details screen when its view is clicked, by finishing the activity passed to
 * the constructor.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

class AdverDetailsCloseListener implements View.OnClickListener {
    final AppAdverDetailsActivity activity;

    AdverDetailsCloseListener(AppAdverDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

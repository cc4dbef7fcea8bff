/*
 * Closes HomePageProviderListActivity when the view it is attached to is clicked.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final HomePageProviderListActivity activity;

    FinishClickListener(HomePageProviderListActivity homePageProviderListActivity) {
        this.activity = homePageProviderListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

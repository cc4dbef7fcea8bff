/*
 * Applies a sort option picked in the sort popup. It shows the option as the label, then sets
 * sortOrder and the latitude and longitude fields on HomePageProviderListActivity, and reloads
 * from page one.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.ValueCallback;

class SortResultCallback implements ValueCallback {
    final HomePageProviderListActivity activity;
    final View sourceView;

    SortResultCallback(HomePageProviderListActivity homePageProviderListActivity, View view) {
        this.activity = homePageProviderListActivity;
        this.sourceView = view;
    }

    @Override
    public void onValueSelected(Object obj) {
        // The cast runs before the id check, so the picked value must be a String whichever view
        // triggered the callback.
        String str = (String) obj;
        if (this.sourceView.getId() == R.id.fragment_provider_sort_layout) {
            // The label is set before the branches, so it already shows the new option even if the
            // location branch returns early.
            this.activity.sortText.setText(str);
            if (str.equals("")) {
                this.activity.latitude = -1.0d;
                this.activity.longitude = -1.0d;
                this.activity.sortOrder = -1;
            } else if (str.equals("")) {
                // Without a ready city location, a toast is shown and the method returns before
                // any reload. The previous sort fields and list are left unchanged.
                if (!this.activity.app.isCityReady()) {
                    this.activity.showToast("");
                    return;
                }
                this.activity.latitude = this.activity.app.getLongitude();
                this.activity.longitude = this.activity.app.getLatitude();
                this.activity.sortOrder = 1;
            } else if (str.equals("")) {
                this.activity.sortOrder = 2;
                this.activity.latitude = -1.0d;
                this.activity.longitude = -1.0d;
            }
            // Only a pick from the sort layout reaches the reload. Other source views change
            // nothing.
            this.activity.pageNumber = 1;
            this.activity.providers.clear();
            this.activity.showLoading("");
            this.activity.loadProviders();
        }
    }
}

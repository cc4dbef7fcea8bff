/*
 * Runs when the filter popup's button is clicked. It restarts the provider list at page 1, shows
 * loading and loads, then closes the popup and hides the shade.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

class ResetFilterListener implements View.OnClickListener {
    final HomePageProviderListActivity activity;

    ResetFilterListener(HomePageProviderListActivity homePageProviderListActivity) {
        this.activity = homePageProviderListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pageNumber = 1;
        this.activity.providers.clear();
        this.activity.showLoading("");
        this.activity.loadProviders();
        // Unlike FilterDismissTouchListener, this path does not set loading, so the next item
        // click is not swallowed.
        this.activity.filterPopup.dismiss();
        this.activity.shadeLayout.setVisibility(View.INVISIBLE);
    }
}

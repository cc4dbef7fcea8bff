/*
 * Routes taps on the four filter bar layouts of HomePageProviderListActivity to the matching
 * activity method. Area and sort open popups and receive the tapped view. Classify builds its
 * layout from that view. The extra filter layout toggles the filter popup.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

import com.lx.xingcheng.R;

class FilterClickListener implements View.OnClickListener {
    final HomePageProviderListActivity activity;

    FilterClickListener(HomePageProviderListActivity homePageProviderListActivity) {
        this.activity = homePageProviderListActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_provider_area_layout:
                this.activity.showAreaPopup(view);
                return;
            case R.id.fragment_provider_classify_layout:
                this.activity.creatAllClassLayout(view);
                return;
            case R.id.fragment_provider_shaixuan_layout:
                this.activity.toggleFilterPopup();
                return;
            case R.id.fragment_provider_sort_layout:
                this.activity.showSortPopup(view);
                return;
            // Any other view id is ignored, so attaching this listener to further views has no
            // effect until a case is added.
            default:
                return;
        }
    }
}

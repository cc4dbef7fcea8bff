/*
 * Closes the filter popup and hides its shade when the view this listener is attached to is
 * touched while the popup is showing.
 */
package com.lx.xingcheng.activity.main;

import android.view.MotionEvent;
import android.view.View;

class FilterDismissTouchListener implements View.OnTouchListener {
    final HomePageProviderListActivity activity;

    FilterDismissTouchListener(HomePageProviderListActivity homePageProviderListActivity) {
        this.activity = homePageProviderListActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.activity.filterPopup == null || !this.activity.filterPopup.isShowing()) {
            return false;
        }
        this.activity.filterPopup.dismiss();
        // Setting loading marks this touch, so ProviderItemClickListener swallows the item click
        // that the same touch would otherwise cause.
        this.activity.loading = true;
        this.activity.shadeLayout.setVisibility(View.GONE);
        // Returning true consumes the touch. With no popup showing, false lets the touch pass on
        // as usual.
        return true;
    }
}

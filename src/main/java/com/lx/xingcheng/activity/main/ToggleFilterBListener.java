/*
 * Toggles urgentHelpFilter on HomePageProviderListActivity between -1 (off) and 1 (on), and
 * restyles the tapped view to match. On gives a green background with white text, and off gives a
 * transparent background with mid-gray text.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;
import android.widget.TextView;

import com.lx.xingcheng.R;

class ToggleFilterBListener implements View.OnClickListener {
    final HomePageProviderListActivity activity;

    ToggleFilterBListener(HomePageProviderListActivity homePageProviderListActivity) {
        this.activity = homePageProviderListActivity;
    }

    @Override
    public void onClick(View view) {
        // Any value other than -1 or 1 matches neither branch, so the click changes nothing. The
        // tapped view must be a TextView, or the cast throws.
        if (this.activity.urgentHelpFilter == -1) {
            this.activity.urgentHelpFilter = 1;
            view.setBackgroundResource(R.drawable.shape_ygreen);
            ((TextView) view).setTextColor(this.activity.getResources().getColor(R.color.cWhite));
        } else if (this.activity.urgentHelpFilter == 1) {
            this.activity.urgentHelpFilter = -1;
            view.setBackgroundResource(R.drawable.shape_transeparent);
            ((TextView) view).setTextColor(this.activity.getResources().getColor(R.color.textColorGray_middle));
        }
    }
}

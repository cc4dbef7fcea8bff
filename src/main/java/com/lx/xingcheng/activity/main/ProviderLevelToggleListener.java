/*
 * Flips the activity's freeCallFilter between -1 and 1 on each tap and restyles the tapped view to
 * match: a green background with white text for 1, a transparent background with gray text for -1.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;
import android.widget.TextView;

import com.lx.xingcheng.R;

class ProviderLevelToggleListener implements View.OnClickListener {
    final HomePageProviderListActivity activity;
    ProviderLevelToggleListener(HomePageProviderListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The tapped view must be a TextView. A value other than -1 or 1 matches neither branch,
        // so the tap changes nothing.
        if (activity.freeCallFilter == -1) {
            activity.freeCallFilter = 1;
            view.setBackgroundResource(R.drawable.shape_ygreen);
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.cWhite));
        } else if (activity.freeCallFilter == 1) {
            activity.freeCallFilter = -1;
            view.setBackgroundResource(R.drawable.shape_transeparent);
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.textColorGray_middle));
        }
    }
}

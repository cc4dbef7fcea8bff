/*
 * Toggles freeFlag between -1 and 1 on each click and restyles the clicked TextView to match:
 * green with white text for 1, transparent with gray text for -1. The flag only takes effect in
 * the next requestServices call.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;
import android.widget.TextView;

import com.lx.xingcheng.R;

class FreeVisitToggleListener implements View.OnClickListener {
    final ProviderFragment2 fragment;

    FreeVisitToggleListener(ProviderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any other flag value leaves both the flag and the style unchanged.
        if(this.fragment.freeFlag == -1) {
            this.fragment.freeFlag = 1;
            view.setBackgroundResource(R.drawable.shape_ygreen);
            ((TextView)view).setTextColor(this.fragment.getResources().getColor(R.color.cWhite));
        } else if(this.fragment.freeFlag == 1) {
            this.fragment.freeFlag = -1;
            view.setBackgroundResource(R.drawable.shape_transeparent);
            ((TextView)view).setTextColor(this.fragment.getResources().getColor(R.color.textColorGray_middle));
        }

    }
}

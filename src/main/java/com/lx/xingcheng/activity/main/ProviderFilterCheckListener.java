/*
 * Sets the list activity's qualificationFilter from a check box: checked gives 1 and unchecked
 * gives -1, the same two values the toggle filters use.
 */
package com.lx.xingcheng.activity.main;

import android.widget.CompoundButton;

class ProviderFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    final HomePageProviderListActivity activity;
    ProviderFilterCheckListener(HomePageProviderListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b)
            activity.qualificationFilter = 1;
        else
            activity.qualificationFilter = -1;
    }
}

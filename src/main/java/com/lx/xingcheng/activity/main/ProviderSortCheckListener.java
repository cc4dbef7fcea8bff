/*
 * Sets the list activity's identityFilter from a check box: checked gives 1 and unchecked gives
 * -1.
 */
package com.lx.xingcheng.activity.main;

import android.widget.CompoundButton;

class ProviderSortCheckListener implements CompoundButton.OnCheckedChangeListener {
    final HomePageProviderListActivity activity;
    ProviderSortCheckListener(HomePageProviderListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b)
            activity.identityFilter = 1;
        else
            activity.identityFilter = -1;
    }
}

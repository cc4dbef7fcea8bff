/*
 * Group click listener that consumes every group tap by returning true, so ExpandableListView
 * skips its own expand and collapse on click; the stored activity is never read.
 */
package com.lx.xingcheng.activity.provider;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandableGroupClickBlocker implements ExpandableListView.OnGroupClickListener{
    final ProviderPersonalDetailsActivity activity;
    ExpandableGroupClickBlocker(ProviderPersonalDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}

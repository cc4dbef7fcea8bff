/*
 * Handles the delete label of one work row by asking the hosting activity to remove it, with group
 * code 2 and the row index.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.provider.ProviderPersonalDetailsActivity;

class WorkDeleteClickListener implements View.OnClickListener {

    final ProviderPersonalDetailsAdapter adapter;
    private final int childPosition;

    WorkDeleteClickListener(ProviderPersonalDetailsAdapter adapter, int childPosition) {
        this.adapter = adapter;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        // A stored entry forwards false and its id. An entry with id 0 forwards true and 0, for
        // example removeItem(true, 2, 3, 0) for row 3.
        if (adapter.workExperiences.get(childPosition).getId() != 0) {
            ((ProviderPersonalDetailsActivity) adapter.context).removeItem(false, 2, childPosition, adapter.workExperiences.get(childPosition).getId());
        } else {
            ((ProviderPersonalDetailsActivity) adapter.context).removeItem(true, 2, childPosition, 0);
        }
        // Cleared so a later rebind does not refocus a field.
        adapter.focusedEditText = null;
    }
}

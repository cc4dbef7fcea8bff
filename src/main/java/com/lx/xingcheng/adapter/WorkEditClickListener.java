/*
 * Handles the save label of one work row, handing the edited WorkExperience and its index to the
 * hosting activity under group code 2.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.provider.ProviderPersonalDetailsActivity;

class WorkEditClickListener implements View.OnClickListener {

    final ProviderPersonalDetailsAdapter adapter;
    private final int childPosition;

    WorkEditClickListener(ProviderPersonalDetailsAdapter adapter, int childPosition) {
        this.adapter = adapter;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        // The first argument is true exactly when the id is 0. The entity passed is the same
        // object the watchers have been editing.
        if (adapter.workExperiences.get(childPosition).getId() != 0) {
            ((ProviderPersonalDetailsActivity) adapter.context).saveItem(false, 2, adapter.workExperiences.get(childPosition), childPosition);
        } else {
            ((ProviderPersonalDetailsActivity) adapter.context).saveItem(true, 2, adapter.workExperiences.get(childPosition), childPosition);
        }
        // Dropping the remembered field stops getChildView from refocusing it afterwards.
        adapter.focusedEditText = null;
    }
}

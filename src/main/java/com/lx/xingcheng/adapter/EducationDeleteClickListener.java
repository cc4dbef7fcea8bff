/*
 * Handles the delete label of one education row by asking the hosting activity to remove that
 * entry, with group code 1 and the row index.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.provider.ProviderPersonalDetailsActivity;

class EducationDeleteClickListener implements View.OnClickListener {

    final ProviderPersonalDetailsAdapter adapter;
    private final int childPosition;

    EducationDeleteClickListener(ProviderPersonalDetailsAdapter adapter, int childPosition) {
        this.adapter = adapter;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        // A nonzero id is forwarded with false. For example, id 57 gives removeItem(false, 1,
        // index, 57), and id 0 gives true and 0.
        if (adapter.educations.get(childPosition).getId() != 0) {
            ((ProviderPersonalDetailsActivity) adapter.context).removeItem(false, 1, childPosition, adapter.educations.get(childPosition).getId());
        } else {
            ((ProviderPersonalDetailsActivity) adapter.context).removeItem(true, 1, childPosition, 0);
        }
        // Forgetting the focused field keeps getChildView from refocusing it after the list
        // changes.
        adapter.focusedEditText = null;
    }
}

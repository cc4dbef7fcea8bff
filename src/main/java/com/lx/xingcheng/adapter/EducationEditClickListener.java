/*
 * Handles the save label of one education row, handing the edited entity and its index to the
 * hosting activity under group code 1.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.provider.ProviderPersonalDetailsActivity;

class EducationEditClickListener implements View.OnClickListener {

    final ProviderPersonalDetailsAdapter adapter;
    private final int childPosition;

    EducationEditClickListener(ProviderPersonalDetailsAdapter adapter, int childPosition) {
        this.adapter = adapter;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        // For example, an entry with id 0 goes as saveItem(true, 1, entry, index), and any other
        // id as saveItem(false, ...).
        if (adapter.educations.get(childPosition).getId() != 0) {
            ((ProviderPersonalDetailsActivity) adapter.context).saveItem(false, 1, adapter.educations.get(childPosition), childPosition);
        } else {
            ((ProviderPersonalDetailsActivity) adapter.context).saveItem(true, 1, adapter.educations.get(childPosition), childPosition);
        }
        // Cleared so the next rebuild of the rows does not pull focus back into a field.
        adapter.focusedEditText = null;
    }
}

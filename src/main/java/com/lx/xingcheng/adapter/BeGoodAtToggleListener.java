/*
 * Click handler that hands one expertise entry to the hosting details screen's save routine, then
 * clears the adapter's focused-field reference.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.provider.ProviderPersonalDetailsActivity;

class BeGoodAtToggleListener implements View.OnClickListener {
    final ProviderPersonalDetailsAdapter adapter;
    private final int position;

    BeGoodAtToggleListener(ProviderPersonalDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast fails with ClassCastException if the adapter was built with another kind of
        // context.
        ProviderPersonalDetailsActivity activity = (ProviderPersonalDetailsActivity)
                adapter.context;
        // The flag is false for an entry with a nonzero id and true when the id is 0; the second
        // argument is 0 for expertise entries, 3 for awards.
        if (adapter.expertises.get(position).getId() != 0) {
            activity.saveItem(false, 0, adapter.expertises.get(position), position);
        } else {
            activity.saveItem(true, 0, adapter.expertises.get(position), position);
        }
        adapter.focusedEditText = null;
    }
}

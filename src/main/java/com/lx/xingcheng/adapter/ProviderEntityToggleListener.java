/*
 * Click handler that hands one award entry to the hosting details screen's save routine, then
 * clears the adapter's focused-field reference.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.provider.ProviderPersonalDetailsActivity;

class ProviderEntityToggleListener implements View.OnClickListener {
    final ProviderPersonalDetailsAdapter adapter;
    private final int position;

    ProviderEntityToggleListener(ProviderPersonalDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ProviderPersonalDetailsActivity activity = (ProviderPersonalDetailsActivity)
                adapter.context;
        // A nonzero priority gives flag false and 0 gives true; 3 is the value the award listeners
        // pass, against 0 for expertise.
        if (adapter.awards.get(position).getPriority() != 0) {
            activity.saveItem(false, 3, adapter.awards.get(position), position);
        } else {
            activity.saveItem(true, 3, adapter.awards.get(position), position);
        }
        adapter.focusedEditText = null;
    }
}

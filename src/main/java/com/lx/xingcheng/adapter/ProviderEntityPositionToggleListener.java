/*
 * Click handler that asks the hosting details screen to remove one award entry, then clears the
 * adapter's focused-field reference.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.provider.ProviderPersonalDetailsActivity;

class ProviderEntityPositionToggleListener implements View.OnClickListener {
    final ProviderPersonalDetailsAdapter adapter;
    private final int position;

    ProviderEntityPositionToggleListener(ProviderPersonalDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ProviderPersonalDetailsActivity activity = (ProviderPersonalDetailsActivity)
                adapter.context;
        // Priority decides the flag here: a nonzero priority is forwarded with false, and 0 sends
        // true with 0. The second argument is 3, where the expertise listeners pass 0.
        if (adapter.awards.get(position).getPriority() != 0) {
            activity.removeItem(false, 3, position, adapter.awards.get(position).getPriority());
        } else {
            activity.removeItem(true, 3, position, 0);
        }
        adapter.focusedEditText = null;
    }
}

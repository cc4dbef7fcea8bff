/*
 * Click handler that asks the hosting details screen to remove one expertise entry, then clears
 * the adapter's focused-field reference.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.provider.ProviderPersonalDetailsActivity;

class BeGoodAtPositionToggleListener implements View.OnClickListener {
    final ProviderPersonalDetailsAdapter adapter;
    private final int position;

    BeGoodAtPositionToggleListener(ProviderPersonalDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be that screen, or the cast throws ClassCastException.
        ProviderPersonalDetailsActivity activity = (ProviderPersonalDetailsActivity)
                adapter.context;
        // A nonzero id is forwarded with flag false; an entry whose id is 0 sends flag true and id
        // 0. The second argument is 0 here, where the award listeners pass 3.
        if (adapter.expertises.get(position).getId() != 0) {
            activity.removeItem(false, 0, position, adapter.expertises.get(position).getId());
        } else {
            activity.removeItem(true, 0, position, 0);
        }
        adapter.focusedEditText = null;
    }
}

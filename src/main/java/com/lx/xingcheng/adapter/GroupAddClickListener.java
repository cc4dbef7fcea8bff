/*
 * Forwards a tap on a group header's add icon to the hosting activity with that group's index, and
 * forgets the focused field.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.provider.ProviderPersonalDetailsActivity;

class GroupAddClickListener implements View.OnClickListener {

    final ProviderPersonalDetailsAdapter adapter;
    private final int groupPosition;

    GroupAddClickListener(ProviderPersonalDetailsAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        ((ProviderPersonalDetailsActivity) adapter.context).addItem(groupPosition);
        // Prevents getChildView from refocusing an old field once the rows are rebuilt.
        adapter.focusedEditText = null;
    }
}

/*
 * Confirm listener for the shelf dialog: it reads the service at its stored position and starts
 * the adapter's update task with the opposite shelf state.
 */
package com.lx.xingcheng.adapter;

import android.content.DialogInterface;

class ShelfToggleListener implements DialogInterface.OnClickListener {
    final PrivateServiceAdapter adapter;
    private final int position;

    ShelfToggleListener(PrivateServiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int id = adapter.items.get(position).getId();
        // State 1 requests 2, and any other state, including 2, requests 1.
        if (adapter.items.get(position).getIsshelves() == 1)
            adapter.startTask(id, 2);
        else
            adapter.startTask(id, 1);
    }
}

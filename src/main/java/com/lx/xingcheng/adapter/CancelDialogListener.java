/*
 * Dialog click listener that keeps a reference to the adapter; onClick ignores both the dialog and
 * the button index and changes no adapter state.
 */
package com.lx.xingcheng.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final PrivateServiceAdapter adapter;

    CancelDialogListener(PrivateServiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

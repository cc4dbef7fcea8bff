/*
 * Dialog button listener that finishes the provider info activity when pressed, the opposite of
 * ProviderInfoCancelListener, whose click does nothing.
 */
package com.lx.xingcheng.activity.provider;

import android.content.DialogInterface;

/**
 * @Filename : com.lx.xingcheng.activity.provider.ProviderInfoExitListener
 */
class ProviderInfoExitListener implements DialogInterface.OnClickListener {
    final ProviderInfoActivity activity;

    ProviderInfoExitListener(ProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

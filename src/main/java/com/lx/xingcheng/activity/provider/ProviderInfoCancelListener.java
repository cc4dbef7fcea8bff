/*
 * Dialog button listener for the provider info screen whose click does nothing, unlike
 * ProviderInfoExitListener, so choosing it keeps the activity open.
 */
package com.lx.xingcheng.activity.provider;

import android.content.DialogInterface;

/**
 * @Filename : com.lx.xingcheng.activity.provider.ProviderInfoCancelListener
 */
class ProviderInfoCancelListener implements DialogInterface.OnClickListener {
    final ProviderInfoActivity activity;

    ProviderInfoCancelListener(ProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

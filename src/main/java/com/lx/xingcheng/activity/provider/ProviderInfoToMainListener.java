/*
 * Click listener that opens MainActivity through the activity's shared intent field and then
 * finishes the current activity, so pressing back from MainActivity does not return to it.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

/**
 * @Filename : com.lx.xingcheng.activity.provider.ProviderInfoToMainListener
 */
class ProviderInfoToMainListener implements View.OnClickListener {
    final ProviderInfoActivity activity;

    ProviderInfoToMainListener(ProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.intent = new Intent(activity, MainActivity.class);
        activity.startActivity(activity.intent);
        activity.finish();
    }
}

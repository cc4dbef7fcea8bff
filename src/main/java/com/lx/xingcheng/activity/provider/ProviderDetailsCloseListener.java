/*
 * Click listener that closes the provider detail screen by calling finish on the activity it was
 * built with.
 */
package com.lx.xingcheng.activity.provider;

import android.view.View;

class ProviderDetailsCloseListener implements View.OnClickListener{
    final ProviderPersonalDetailsActivity activity;
    ProviderDetailsCloseListener(ProviderPersonalDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

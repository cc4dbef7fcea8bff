/*
 * Closes the customer screen when its title-bar back button is tapped.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ProviderDoctorActivity activity;

    BackClickListener(ProviderDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

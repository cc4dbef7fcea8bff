/*
 * Finishes the order-confirm activity when the attached view is clicked.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;

class ConfirmCloseListener implements View.OnClickListener {
    final PrivateDoctorOrderConfirmActivity activity;

    ConfirmCloseListener(
            PrivateDoctorOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

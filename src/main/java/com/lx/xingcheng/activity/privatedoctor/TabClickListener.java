/*
 * Switches the customer tabs by mapping the in-service, done-service and after-sale ids to
 * fragment indexes 0, 1 and 2. Colors change before the fragment switch, and clicks from any other
 * view are ignored.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;

import com.lx.xingcheng.R;

class TabClickListener implements View.OnClickListener {
    final ProviderDoctorActivity activity;

    TabClickListener(ProviderDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.in_service:
            activity.changeColor(v);
            activity.showFragment(0);
            break;

        case R.id.done_service:
            activity.changeColor(v);
            activity.showFragment(1);
            break;

        case R.id.afterSale:
            activity.changeColor(v);
            activity.showFragment(2);
            break;
        default:
            break;
        }
    }
}

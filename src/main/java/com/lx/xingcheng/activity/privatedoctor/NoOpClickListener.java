/*
 * Click listener that ignores the click. Setting it still makes the view clickable, so taps on
 * that view are consumed.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final PrivateServiceDetailActivity activity;

    NoOpClickListener(PrivateServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}

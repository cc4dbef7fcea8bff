/*
 * Shows a notice through showLoading that the service has no picture-and-text content, instead of
 * opening anything.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;

class NoImageTextClickListener implements View.OnClickListener {
    final PrivateServiceDetailActivity activity;

    NoImageTextClickListener(PrivateServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading("该服务没有图文");
    }
}

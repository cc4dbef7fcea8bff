/*
 * Opens ProviderHomePageActivity for the provider of the service being shown. The object from
 * getYProvider is passed under the extra key provider.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;

class OpenProviderHomeListener implements View.OnClickListener {
    final PrivateServiceDetailActivity activity;

    OpenProviderHomeListener(PrivateServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProviderHomePageActivity.class);
        intent.putExtra("provider", activity.service.getYProvider());
        activity.startActivity(intent);
    }
}

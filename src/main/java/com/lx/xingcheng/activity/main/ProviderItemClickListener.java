/*
 * Opens ProviderHomePageActivity for the tapped provider in HomePageProviderListActivity's list,
 * passing the provider as the "provider" extra.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;
import com.lx.xingcheng.entity.YProvider;

class ProviderItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageProviderListActivity activity;

    ProviderItemClickListener(HomePageProviderListActivity homePageProviderListActivity) {
        this.activity = homePageProviderListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // the touch that dismissed the filter popup must not open a provider
        if (this.activity.loading) {
            // Clearing the flag here means only the single click that follows a popup dismissal is
            // swallowed.
            this.activity.loading = false;
            return;
        }
        Intent intent = new Intent(this.activity, ProviderHomePageActivity.class);
        // List positions are shifted by one against providers. A tap at position 1 opens
        // providers.get(0), and position 2 opens providers.get(1).
        intent.putExtra("provider", this.activity.providers.get(i - 1));
        this.activity.startActivity(intent);
    }
}

/*
 * Opens a provider's home page when a list row is tapped, passing the provider bound to that row
 * as the "provider" extra; each bind creates a new instance, so a recycled row points at its
 * current provider.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;
import com.lx.xingcheng.entity.YProvider;

class ProviderClickListener implements View.OnClickListener {
    final ProviderListAdapter adapter;
    private final YProvider provider;

    ProviderClickListener(ProviderListAdapter adapter, YProvider provider) {
        this.adapter = adapter;
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                ProviderHomePageActivity.class);
        intent.putExtra("provider", provider);
        adapter.context.startActivity(intent);
    }
}

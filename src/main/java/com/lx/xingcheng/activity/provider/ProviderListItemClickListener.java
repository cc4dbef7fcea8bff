/*
 * Opens ProviderHomePageActivity for the tapped provider, passing the YProvider as the
 * serializable "provider" extra that ProviderServiceFragment reads back.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ProviderListItemClickListener implements AdapterView.OnItemClickListener{
    final ProviderListActivity activity;

    ProviderListItemClickListener(ProviderListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ProviderHomePageActivity.class);
        // The position is shifted down by one, so the row at position 1 opens providers.get(0).
        intent.putExtra("provider", (Serializable)activity.providers.get(position-1));
        activity.startActivity(intent);
    }
}

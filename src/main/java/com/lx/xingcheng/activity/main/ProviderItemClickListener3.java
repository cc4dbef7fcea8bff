/*
 * Opens the home page of the tapped provider from the search screen, passing the YProvider as the
 * "provider" extra.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;
import com.lx.xingcheng.entity.YProvider;

class ProviderItemClickListener3 implements AdapterView.OnItemClickListener {
    final ProviderSearchActivity activity;

    ProviderItemClickListener3(ProviderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index into providers is one less than the list position, so position 1 selects
        // element 0.
        YProvider provider = this.activity.providers.get(position - 1);
        Intent intent = new Intent(this.activity, ProviderHomePageActivity.class);
        intent.putExtra("provider", provider);
        this.activity.startActivity(intent);
    }
}

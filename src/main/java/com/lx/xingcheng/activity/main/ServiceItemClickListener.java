/*
 * Opens the tapped service's home page, passing the YServices as the "service" extra, unless the
 * same tap has just closed the filter window.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.service.ServiceHomePageActivity;
import com.lx.xingcheng.entity.YServices;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    final ProviderFragment2 fragment;

    ServiceItemClickListener(ProviderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(!this.fragment.suppressItemClick) {
            // The index is the position minus one, so position 1 selects element 0 of services.
            YServices service = this.fragment.services.get(position - 1);
            Intent intent = new Intent(this.fragment.getActivity(), ServiceHomePageActivity.class);
            intent.putExtra("service", service);
            this.fragment.startActivity(intent);
        } else {
            // Resetting the flag uses up the suppression, so only one click is skipped.
            this.fragment.suppressItemClick = false;
        }

    }
}

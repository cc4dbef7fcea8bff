/*
 * Click listener that starts MainActivity and then finishes the provider list, so pressing back
 * from main does not return to the list.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class ProviderListToMainListener implements View.OnClickListener{
    final ProviderListActivity activity;
    ProviderListToMainListener(ProviderListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

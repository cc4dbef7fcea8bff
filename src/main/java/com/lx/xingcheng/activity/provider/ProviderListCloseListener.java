/*
 * Click listener that ends the provider list screen with finish, returning to the activity beneath
 * it in the back stack.
 */
package com.lx.xingcheng.activity.provider;

import android.view.View;

class ProviderListCloseListener implements View.OnClickListener{
    final ProviderListActivity activity;

    ProviderListCloseListener(ProviderListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

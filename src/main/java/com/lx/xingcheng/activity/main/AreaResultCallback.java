/*
 * Takes the city picked in the area popup of HomePageProviderListActivity and stores its name and
 * id on that activity. It then restarts the provider list from page one.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.view.ValueCallback;

class AreaResultCallback implements ValueCallback {
    final HomePageProviderListActivity activity;
    final View sourceView;

    AreaResultCallback(HomePageProviderListActivity homePageProviderListActivity, View view) {
        this.activity = homePageProviderListActivity;
        this.sourceView = view;
    }

    @Override
    public void onValueSelected(Object obj) {
        // Only a pick from the area layout updates the label and homeId. Any other source view
        // still runs the reload below.
        if (this.sourceView.getId() == R.id.fragment_provider_area_layout) {
            YCity yCity = (YCity) obj;
            this.activity.areaText.setText(yCity.getName());
            this.activity.homeId = yCity.getId();
            // An id of -1 is replaced by the application's current city id, so this path never
            // leaves homeId at -1.
            if (this.activity.homeId == -1) {
                this.activity.homeId = this.activity.app.getCity().getId();
            }
        }
        // Resetting to page 1 and clearing the list before loading keeps results for the new area
        // from being appended to pages loaded under the old one.
        this.activity.pageNumber = 1;
        this.activity.providers.clear();
        this.activity.showLoading("");
        this.activity.loadProviders();
    }
}

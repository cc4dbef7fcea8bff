/*
 * Applies a classification picked in the classify popup to HomePageProviderListActivity, then
 * reloads its provider list from the first page.
 */
package com.lx.xingcheng.activity.main;

import android.os.Bundle;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.ValueCallback;

class ClassifyResultCallback implements ValueCallback {
    final HomePageProviderListActivity activity;
    final View sourceView;

    ClassifyResultCallback(HomePageProviderListActivity homePageProviderListActivity, View view) {
        this.activity = homePageProviderListActivity;
        this.sourceView = view;
    }

    @Override
    public void onValueSelected(Object obj) {
        if (this.sourceView.getId() == R.id.fragment_provider_classify_layout) {
            // The pick arrives as a Bundle. Its "name" string becomes the label text, and an int
            // entry from the same Bundle becomes professionalId.
            Bundle bundle = (Bundle) obj;
            this.activity.classifyText.setText(bundle.getString("name"));
            this.activity.professionalId = bundle.getInt("");
        }
        // The page reset, clearing and reload run for any source view, not only the classify
        // layout.
        this.activity.pageNumber = 1;
        this.activity.providers.clear();
        this.activity.showLoading("");
        this.activity.loadProviders();
    }
}

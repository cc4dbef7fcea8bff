/*
 * Routes clicks from the four header bars of the service list fragment by view id. The category,
 * area and sort bars each open their popup anchored on the clicked view, and the filter bar opens
 * or closes the filter window. Any other id is ignored, so one instance can safely be shared by
 * all four bars.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

import com.lx.xingcheng.R;

class ClassifyClickListener implements View.OnClickListener {
    final ProviderFragment2 fragment;

    ClassifyClickListener(ProviderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.fragment_provider_classify_layout:
                this.fragment.showClassifyPopup(view);
                break;
            case R.id.fragment_provider_area_layout:
                this.fragment.showAreaPopup(view);
                break;
            case R.id.fragment_provider_sort_layout:
                this.fragment.showSortPopup(view);
                break;
            case R.id.fragment_provider_shaixuan_layout:
                this.fragment.toggleFilterWindow();
        }

    }
}

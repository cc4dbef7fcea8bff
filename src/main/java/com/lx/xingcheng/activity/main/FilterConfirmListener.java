/*
 * Applies the filter window's choices. It resets to page 1 and empties the shared list so the new
 * results replace the old ones rather than being appended, shows loading and starts the query,
 * then hides the shade and the window.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

class FilterConfirmListener implements View.OnClickListener {
    final ProviderFragment2 fragment;

    FilterConfirmListener(ProviderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Page must be reset before requestServices, which copies it into the request.
        this.fragment.page = 1;
        this.fragment.services.clear();
        this.fragment.showLoading("");
        this.fragment.requestServices();
        this.fragment.shadeLayout.setVisibility(View.INVISIBLE);
        this.fragment.filterWindow.dismiss();
    }
}

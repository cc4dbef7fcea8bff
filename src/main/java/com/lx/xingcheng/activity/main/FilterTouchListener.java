/*
 * Catches touches on the service list while the filter window is open, so that a touch there only
 * closes the window and hides the shade.
 */
package com.lx.xingcheng.activity.main;

import android.view.MotionEvent;
import android.view.View;

class FilterTouchListener implements View.OnTouchListener {
    final ProviderFragment2 fragment;


    FilterTouchListener(ProviderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean b = true;
        if(this.fragment.filterWindow != null && this.fragment.filterWindow.isShowing()) {
            this.fragment.filterWindow.dismiss();
            // The same tap can still produce an item click, and this flag makes
            // ServiceItemClickListener ignore that one click.
            this.fragment.suppressItemClick = true;
            this.fragment.shadeLayout.setVisibility(View.GONE);
        } else {
            // Returning false lets the list handle the touch normally, including scrolling,
            // pulling and item clicks.
            b = false;
        }
        return b;
    }
}

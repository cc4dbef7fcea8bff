/*
 * Maps taps on MainActivity's bar layouts to highlightTab, passing the bar image of the tapped tab
 * and an index.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

import com.lx.xingcheng.R;

class MainTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_layout0:
                this.activity.highlightTab(this.activity.homeBarImage, 0);
                return;
            case R.id.bar_layout1:
                this.activity.highlightTab(this.activity.serviceBarImage, 1);
                return;
            case R.id.bar_layout2:
                this.activity.highlightTab(this.activity.discoverBarImage, 2);
                return;
            // The index matches the number in the layout id (0, 1, 2 and 5), not the tab's
            // position among these four cases.
            case R.id.bar_layout5:
                this.activity.highlightTab(this.activity.messageBarImage, 5);
                return;
            // Other ids do nothing.
            default:
                return;
        }
    }
}

/*
 * Back-button handler that only finishes AboutUsActivity, uncovering the screen beneath it in the
 * task.
 */
package com.lx.xingcheng.activity.setting;

import android.view.View;

class AboutUsBackListener implements View.OnClickListener {

    final AboutUsActivity activity;

    AboutUsBackListener(AboutUsActivity aboutusactivity)
    {
        activity = aboutusactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        return;
    }
}

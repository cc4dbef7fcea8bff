/*
 * Title click handler for AboutUsActivity. It starts MainActivity, then finishes the about screen
 * so it does not stay on the back stack.
 */
package com.lx.xingcheng.activity.setting;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class AboutUsHomeListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsHomeListener(AboutUsActivity aboutusactivity)
    {
        activity = aboutusactivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

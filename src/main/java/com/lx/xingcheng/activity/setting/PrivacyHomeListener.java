/*
 * Title click handler for SettingPrivaryActivity. It starts MainActivity, then finishes the
 * privacy screen so it does not stay on the back stack.
 */
package com.lx.xingcheng.activity.setting;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class PrivacyHomeListener implements View.OnClickListener {
    final SettingPrivaryActivity activity;

    PrivacyHomeListener(SettingPrivaryActivity settingprivaryactivity)
    {
        activity = settingprivaryactivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

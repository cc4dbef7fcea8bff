/*
 * Title click handler for SettingRemindActivity. It starts MainActivity, then finishes the
 * reminder screen so it does not stay on the back stack.
 */
package com.lx.xingcheng.activity.setting;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class RemindHomeListener implements View.OnClickListener {
    final SettingRemindActivity activity;

    RemindHomeListener(SettingRemindActivity settingremindactivity)
    {
        activity = settingremindactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

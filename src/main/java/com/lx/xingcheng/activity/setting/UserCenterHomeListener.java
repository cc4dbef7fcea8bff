package com.lx.xingcheng.activity.setting;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

/**
 * Title click handler for UserCenterSettingActivity. It starts MainActivity, then finishes the
 * settings screen so it does not stay on the back stack.
 */
class UserCenterHomeListener implements View.OnClickListener {

    final UserCenterSettingActivity activity;

    UserCenterHomeListener(UserCenterSettingActivity usercentersettingactivity)
    {
        activity = usercentersettingactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

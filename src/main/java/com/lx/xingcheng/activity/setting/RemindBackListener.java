/*
 * Click handler for SettingRemindActivity. It finishes the activity only when the clicked view has
 * the back button's id; any other id is ignored.
 */
package com.lx.xingcheng.activity.setting;

import android.view.View;

import com.lx.xingcheng.R;

class RemindBackListener implements View.OnClickListener {

    final SettingRemindActivity activity;

    RemindBackListener(SettingRemindActivity settingremindactivity)
    {
        activity = settingremindactivity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.item_message_btn_drapaddress:
                activity.finish();
                break;
        }
         return;
    }
}

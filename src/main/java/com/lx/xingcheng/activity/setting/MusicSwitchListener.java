/*
 * Saves the sound toggle of SettingRemindActivity. Each checked change writes the new state
 * through SettingsUtils.setVoice, and the activity reads it back with getVoice when it opens.
 */
package com.lx.xingcheng.activity.setting;

import android.widget.CompoundButton;

import com.lx.xingcheng.utils.SettingsUtils;

class MusicSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingRemindActivity activity;

    MusicSwitchListener(SettingRemindActivity settingremindactivity)
    {
        activity = settingremindactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches pass the same value as isChecked.
        if (isChecked) {
            SettingsUtils.setVoice(activity, true);
        } else {
            SettingsUtils.setVoice(activity, false);
        }
    }
}

/*
 * Reminder settings screen with sound and vibration toggles. initViews sets each toggle from the
 * value saved by SettingsUtils, then attaches listeners that write every change back. This keeps
 * the stored values and the toggles matched across visits.
 */
package com.lx.xingcheng.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lx.xingcheng.R;
import com.lx.xingcheng.utils.SettingsUtils;

/**
 * 提示
 */
public class SettingRemindActivity extends Activity {

    private RelativeLayout backButton;
    private ToggleButton musicSwitch;
    private ToggleButton vibrationSwitch;

    /**
     * Handles only the back button's id; other views passed to it are ignored.
     */
    private View.OnClickListener clickListener = new RemindBackListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_remind_activity);

        initViews();
    }

    private void initViews() {
        backButton = (RelativeLayout) findViewById(R.id.item_message_btn_drapaddress);
        backButton.setOnClickListener(clickListener);
        musicSwitch = (ToggleButton) findViewById(R.id.setting_remmind_music_switch);
        vibrationSwitch = (ToggleButton) findViewById(R.id.setting_remmind_vibration_switch);

        //  根据保存的数据，更改开关
        boolean music = SettingsUtils.getVoice(this);
        boolean vibration = SettingsUtils.getVibrate(this);
        // The saved states are applied before the change listeners are attached. Because of that,
        // restoring them does not fire the listeners and write the same values back.
        musicSwitch.setChecked(music);
        vibrationSwitch.setChecked(vibration);

        musicSwitch.setOnCheckedChangeListener(new MusicSwitchListener(this));
        vibrationSwitch.setOnCheckedChangeListener(new VibrationSwitchListener(this));

        TextView titleView = (TextView) findViewById(R.id.activityTitle);
        // A click on the title acts as a home shortcut to MainActivity.
        titleView.setOnClickListener(new RemindHomeListener(this));
    }
}

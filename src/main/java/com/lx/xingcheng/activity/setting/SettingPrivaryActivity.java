/*
 * Privacy settings screen. It finds the back button and five image switches, gives all six one
 * shared PrivacySwitchListener, and gives the title a home shortcut. Each switch's on/off state is
 * a boolean field here, which the listener reads and flips together with the switch's image.
 */
package com.lx.xingcheng.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;

/**
 * 隐私权
 */
public class SettingPrivaryActivity extends Activity {


    /**
     * Back button. Its clicks go to the shared listener, which finishes this activity.
     */
    private View mBack;

    /**
     *  开关图标视图
     */
    ImageView positionSwitch, providerRecSwitch, friendRecSwitch,
            searchMobileSwitch, searchPositionSwitch;

    /**
     * 开关状态
     */
    boolean positionEnabled = true,providerRecEnabled = true,
            friendRecEnabled= true,searchMobileEnabled = true,searchPositionEnabled = true;

    /**
     * Built during construction, before onCreate runs. The listener only keeps the reference, so
     * the switch views it changes have been found by the time a click can arrive.
     */
    View.OnClickListener clickListener = new PrivacySwitchListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_privacy_activity);

        mBack = findViewById(R.id.item_message_btn_drapaddress);

        // Until the first tap, each switch shows the image set by the layout; the flags start at
        // true either way.
        positionSwitch = (ImageView) findViewById(R.id.setting_position_switch);
        providerRecSwitch = (ImageView)findViewById(R.id.setting_provider_rec_switch);
        friendRecSwitch = (ImageView)findViewById(R.id.setting_friend_rec_switch);
        searchMobileSwitch = (ImageView)findViewById(R.id.setting_search_mobile_switch);
        searchPositionSwitch = (ImageView)findViewById(R.id.setting_search_position_switch);

        // All six views share one listener, which tells them apart by view id.
        mBack.setOnClickListener(clickListener);
        positionSwitch.setOnClickListener(clickListener);
        providerRecSwitch.setOnClickListener(clickListener);
        friendRecSwitch.setOnClickListener(clickListener);
        searchMobileSwitch.setOnClickListener(clickListener);
        searchPositionSwitch.setOnClickListener(clickListener);

        TextView titleView = (TextView) findViewById(R.id.activityTitle);
        titleView.setOnClickListener(new PrivacyHomeListener(this));
    }
}

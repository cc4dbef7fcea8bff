/*
 * One click handler shared by the back button and the five image switches of
 * SettingPrivaryActivity; it chooses its action by the clicked view's id. Back finishes the
 * activity. Each switch flips its matching boolean on the activity and swaps its image between the
 * remind_on and remind_off drawables, so picture and flag change together. The flags live only in
 * the activity's fields, which start at true.
 */
package com.lx.xingcheng.activity.setting;

import android.view.View;

import com.lx.xingcheng.R;

class PrivacySwitchListener implements View.OnClickListener {

    final SettingPrivaryActivity activity;

    PrivacySwitchListener(SettingPrivaryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An id with no case here falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.item_message_btn_drapaddress:
                activity.finish();
                break;
            case R.id.setting_position_switch:   //  开启位置服务
                // The old flag decides both the new image and the new value. For example, the
                // first tap on a fresh screen finds true, shows remind_off and stores false; a
                // second tap shows remind_on and stores true.
                if(activity.positionEnabled){
                    activity.positionSwitch.setImageResource(R.drawable.remind_off);
                    activity.positionEnabled = false;
                }else{
                    activity.positionSwitch.setImageResource(R.drawable.remind_on);
                    activity.positionEnabled = true;
                }
                break;
            case R.id.setting_provider_rec_switch:   //  接收服务推荐
                // Same flip as the position switch, applied to the service recommendation flag and
                // its image.
                if(activity.providerRecEnabled){
                    activity.providerRecSwitch.setImageResource(R.drawable.remind_off);
                    activity.providerRecEnabled = false;
                }else{
                    activity.providerRecSwitch.setImageResource(R.drawable.remind_on);
                    activity.providerRecEnabled = true;
                }
                break;
            case R.id.setting_friend_rec_switch:   //  接收好友推荐
                // Same flip, applied to the friend recommendation flag and its image.
                if(activity.friendRecEnabled){
                    activity.friendRecSwitch.setImageResource(R.drawable.remind_off);
                    activity.friendRecEnabled = false;
                }else{
                    activity.friendRecSwitch.setImageResource(R.drawable.remind_on);
                    activity.friendRecEnabled = true;
                }
                break;
            case R.id.setting_search_mobile_switch:   //  手机号查找
                // Same flip, applied to the search-by-phone-number flag and its image.
                if(activity.searchMobileEnabled){
                    activity.searchMobileSwitch.setImageResource(R.drawable.remind_off);
                    activity.searchMobileEnabled = false;
                }else{
                    activity.searchMobileSwitch.setImageResource(R.drawable.remind_on);
                    activity.searchMobileEnabled = true;
                }
                break;
            case R.id.setting_search_position_switch:   //  邻近人查找
                // Same flip, applied to the nearby-people search flag and its image.
                if(activity.searchPositionEnabled){
                    activity.searchPositionSwitch.setImageResource(R.drawable.remind_off);
                    activity.searchPositionEnabled = false;
                }else{
                    activity.searchPositionSwitch.setImageResource(R.drawable.remind_on);
                    activity.searchPositionEnabled = true;
                }
                break;
        }//end switch
    }//end onClick
}

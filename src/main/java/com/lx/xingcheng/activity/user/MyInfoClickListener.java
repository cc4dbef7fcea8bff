/*
 * Dispatches each click on the profile editing screen by view id, writing the chosen values
 * straight into MyInfoActivity's fields. The sex buttons swap their styles and set sex. The
 * birthplace and date pickers fill their fields from popup selections. The save button reads the
 * name and introduction, then calls uploadUserInfo. Picture and city selection are started for a
 * result with request codes 6 and 304, so their answers come back to MyInfoActivity.
 */
package com.lx.xingcheng.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.ChooseCityActivity;
import com.lx.xingcheng.activity.SelectRoundPicActivity;
import com.lx.xingcheng.entity.YCity;

import java.io.File;
import java.util.List;

/**
 * 点击事件监听
 */

class MyInfoClickListener implements View.OnClickListener {
    final MyInfoActivity activity;

    MyInfoClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_myinfo_back:
                // 返回
                activity.finish();
                break;
            case R.id.relativelayout_myinfo_icon:
                // 修改头像
                Intent intent = new Intent(activity, SelectRoundPicActivity.class);
                // Request code 6 marks the result as coming from the round picture selector.
                activity.startActivityForResult(intent, 6);
                break;
            case R.id.button_myinfo_man:
                activity.manButton.setBackgroundResource(R.drawable.sex_nan_text_bord);
                activity.manButton.setTextColor(Color.WHITE);
                activity.womanButton.setBackgroundColor(Color.WHITE);
                activity.womanButton.setTextColor(Color.BLACK);
                // sex is 0 for the man button and 1 for the woman button; the other button is
                // reset to a white background with black text.
                activity.sex = 0;
                break;
            case R.id.button_myinfo_woman:
                activity.womanButton.setBackgroundResource(R.drawable.sex_nv_text_bord);
                activity.womanButton.setTextColor(Color.WHITE);
                activity.manButton.setBackgroundColor(Color.WHITE);
                activity.manButton.setTextColor(Color.BLACK);
                activity.sex = 1;
                break;
            case R.id.relativelayout_birthday:
                // birthMonth is passed plus one, so a stored 0 reaches the picker as "1".
                activity.showDatePicker(v, activity.birthYear + "", (activity.birthMonth + 1) + "",
                        activity.birthDay + "");
                break;
            case R.id.editText_myinfo_birthplace:
                // 出生地
                List<String> cityList = activity.loadCities();
                // Tags the list's confirm text with the birthplace field before the city picker is
                // shown.
                activity.listConfirmText.setTag(activity.birthplaceEdit);
                activity.showListPicker(cityList, v);
                break;
            case R.id.editText_myinfo_place:
                Intent placeIntent = new Intent();
                placeIntent.setClass(activity, ChooseCityActivity.class);
                // Request code 304 marks the result as coming from ChooseCityActivity.
                activity.startActivityForResult(placeIntent, 304);
                break;
            case R.id.button_myinfo_save:
                // The name and introduction are copied from the edit fields before either upload
                // branch runs.
                activity.nickname = activity.nameEdit.getText().toString();
                activity.personalProfile = activity.introductionEdit.getText().toString();
                // A File is built from photoPath only when the avatar changed; otherwise null is
                // passed.
                if (activity.avatarChanged) {
                    activity.showLoading("");
                    activity.uploadUserInfo(new File(activity.photoPath));
                } else {
                    activity.showLoading("");
                    activity.uploadUserInfo(null);
                }
                break;
            case R.id.select_activity_all:
                activity.datePickerPopup.dismiss();
                break;
            case R.id.select_activity_qx:
                // 取消
                activity.listPopup.dismiss();
                break;
            case R.id.select_activity_qd:
                // 确定
                int cityIndex = activity.listPicker.getSelectedIndex();
                YCity yCity = activity.cityList.get(cityIndex);
                if (yCity != null) {
                    activity.nativePlaceId = yCity.getId();
                    activity.birthplaceEdit.setText(yCity.getName());
                }
                activity.listPopup.dismiss();
                break;
            case R.id.select_time_activity_qx:
                // 时间选择框取消键
                activity.datePickerPopup.dismiss();
                break;
            case R.id.select_time_activity_qd:
                // 时间选择框确定键
                activity.birthdayString = activity.yearPicker.getSelectedValue() +
                        "" +
                        activity.monthPicker.getSelectedValue() +
                        activity.dayPicker.getSelectedValue();
                activity.birthdayString = activity.birthdayString.replaceAll("", "-");
                activity.birthdayString = activity.birthdayString.replaceAll("", "-");
                activity.birthdayString = activity.birthdayString.replaceAll("", "");
                Log.i("birth##", activity.birthdayString + "");

                activity.birthdayText.setText(activity.birthdayString);
                activity.datePickerPopup.dismiss();
                break;
            default:
                break;
        }
    }
}

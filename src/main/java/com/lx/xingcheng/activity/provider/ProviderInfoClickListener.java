/*
 * Drives the provider info form: going back, picking a photo, gender, birth date, native place,
 * city, profession type, profession state and map address, then submitting. Screens that return
 * data are started with request codes 6, 304, 305 and 101. One picker popup serves several fields,
 * so the field is recorded as a tag on pickerConfirmView before the popup shows and read back when
 * confirm is tapped. Submitting copies every text input into activity fields, validates them and
 * then submits with or without the photo.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.ChooseCityActivity;
import com.lx.xingcheng.activity.ChooseTypeActivity;
import com.lx.xingcheng.activity.SelectRoundPicActivity;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.tencentmap.SelectDetailsAddressActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Filename : com.lx.xingcheng.activity.provider.ProviderInfoClickListener
 */
class ProviderInfoClickListener implements View.OnClickListener {
    final ProviderInfoActivity activity;

    ProviderInfoClickListener(ProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.becomeProvider_back:
                activity.finish();
                break;
            case R.id.becomeProvider_addPic:
                Intent intent = new Intent(activity, SelectRoundPicActivity.class);
                // Started for a result under request code 6, so the picked image comes back to the
                // activity's result handling with that code.
                activity.startActivityForResult(intent, 6);
                break;
            case R.id.becomeProvider_nan:
                activity.onGenderClick(v);
                break;
            case R.id.becomeProvider_nv:
                activity.onGenderClick(v);
                break;
            case R.id.becomeProvider_birth:
                // birthMonth is passed plus one, so a stored 0 reaches the picker as "1"; all
                // three values are passed as strings.
                activity.showTimePicker(v, activity.birthYear + "", (activity.birthMonth + 1) + "", activity.birthDay + "");
                break;
            case R.id.becomeProvider_native:
                // The confirm branch reads activity.cityList at the picker's selected index, so
                // the items shown here must line up with cityList one for one.
                List options1Items = activity.loadCityList();
                // The tag is set before the popup shows so the shared confirm button knows which
                // field to fill.
                activity.pickerConfirmView.setTag("becomeProvider_native");
                activity.showCityPicker(options1Items, v);
                break;
            case R.id.becomeProvider_address:
                intent = new Intent();
                intent.setClass(activity, ChooseCityActivity.class);
                activity.startActivityForResult(intent, 304);
                break;
            case R.id.becomeProvider_profession:
                intent = new Intent();
                intent.setClass(activity, ChooseTypeActivity.class);
                activity.startActivityForResult(intent, 305);
                break;
            case R.id.becomeProvider_profession_state:
                List<String> options2Items = new ArrayList<String>();
                // Four fixed options are offered; the confirm branch copies the chosen value's
                // text, not its index, into professionStateView.
                options2Items.add("");
                options2Items.add("");
                options2Items.add("");
                options2Items.add("");
                activity.pickerConfirmView.setTag("becomeProvider_profession_state");
                activity.showCityPicker(options2Items, v);
                break;
            case R.id.becomeProvider_detailAddress:
                intent = new Intent(activity, SelectDetailsAddressActivity.class);
                activity.startActivityForResult(intent, 101);
                break;
            case R.id.becomeProvider_commit:
                // All inputs are copied into activity fields first, so validateForm and
                // submitProvider see what is on screen at the moment of the tap.
                activity.realName = activity.nameInput.getText().toString();
                activity.professionalName = activity.profTitleInput.getText().toString();
                activity.phone = activity.phoneInput.getText().toString();
                activity.fromPlace = activity.fromPlaceInput.getText().toString();
                activity.detailAddress = activity.mapAddressInput.getText().toString();
                activity.inputAddress = activity.detailAddressInput.getText().toString();
                activity.introduce = activity.introduceInput.getText().toString();
                activity.expertise = activity.expertInput.getText().toString();
                if (activity.validateForm()) {
                    // upload the photo only when a new one was picked
                    if (activity.photoChanged) {
                        activity.submitProvider(new File(activity.photoPath));
                    } else {
                        activity.submitProvider(null);
                    }
                }
                break;
            case R.id.select_activity_all:
                activity.timePopup.dismiss();
                break;
            case R.id.select_activity_qx:
                // Cancel closes the picker popup and leaves every field as it was.
                activity.pickerPopup.dismiss();
                break;
            case R.id.select_activity_qd:
                if (activity.pickerConfirmView.getTag().equals("becomeProvider_native")) {
                    int index = activity.picker.getSelectedIndex();
                    YCity city = activity.cityList.get(index);
                    // If cityList holds null at the selected index, no field changes, but the
                    // popup is still dismissed below.
                    if (city != null) {
                        activity.nativePlaceId = city.getId();
                        activity.nativeView.setText(city.getName());
                    }
                } else if (activity.pickerConfirmView.getTag().equals("becomeProvider_profTitle")) {
                    String content = activity.picker.getSelectedValue();
                    activity.profTitleInput.setText(content);
                } else if (activity.pickerConfirmView.getTag().equals("becomeProvider_profession_state")) {
                    String content = activity.picker.getSelectedValue();
                    activity.professionStateView.setText(content);
                }
                // Dismissal runs for every tag, including one that matches no branch, which closes
                // the popup without changing any field.
                activity.pickerPopup.dismiss();
                break;
            case R.id.select_time_activity_qx:
                activity.timePopup.dismiss();
                break;
            case R.id.select_time_activity_qd:
                // The year, month and day values are joined into one string and passed through the
                // replaceAll steps; the result is then logged and shown in birthView.
                activity.birthday = activity.yearPicker.getSelectedValue() + activity.monthPicker.getSelectedValue()
                        + activity.dayPicker.getSelectedValue();
                activity.birthday = activity.birthday.replaceAll("", "-");
                activity.birthday = activity.birthday.replaceAll("", "-");
                activity.birthday = activity.birthday.replaceAll("", "");
                Log.i("birth##", activity.birthday + "");
                activity.birthView.setText(activity.birthday);
                activity.timePopup.dismiss();
                break;
            default:
        }
    }
}

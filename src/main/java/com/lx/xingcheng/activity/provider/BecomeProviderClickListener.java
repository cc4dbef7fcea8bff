/*
 * Routes every click on the become-provider form and its popups by view id. Some rows start
 * another activity for a result, some open the activity's wheel selector, and the commit button
 * copies all text inputs into the activity's fields, validates them and submits. The shared
 * selectOkView tag records which selector list is showing, so the single confirm button knows
 * which field gets the chosen value. The date popup's confirm button builds the birthday string
 * from the three pickers.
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

class BecomeProviderClickListener implements View.OnClickListener{
	private final BecomeProvicerActivity activity;
	
	BecomeProviderClickListener(BecomeProvicerActivity becomeProvicerActivity){
		this.activity = becomeProvicerActivity;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.becomeProvider_back:
			activity.finish();
			break;
		case R.id.becomeProvider_addPic:
			Intent intent = new Intent(activity, SelectRoundPicActivity.class);
			// Each started activity returns through the activity's onActivityResult with the
			// request code passed here (6, 304, 305 or 101), and that code is how the results are
			// told apart.
			activity.startActivityForResult(intent, 6);
			break;
		case R.id.becomeProvider_nan:
		case R.id.becomeProvider_nv:
			activity.onGenderClick(v);
			break;
		case R.id.becomeProvider_birth:
			// The month argument is computed before string conversion because + is evaluated left
			// to right, so an unusedCounterB of 4 is passed as 5, not 41.
			activity.showDatePicker(v, activity.unusedCounterA+"", activity.unusedCounterB+1+"", activity.unusedCounterC+"");
			break;
		case R.id.becomeProvider_native:
			List list = activity.loadCities();
			// The tag must be set before the selector is shown, because the confirm case below
			// reads it to decide which field receives the selection.
			activity.selectOkView.setTag("becomeProvider_native");
			activity.showSelector(list,v);
			break;
			
		case R.id.becomeProvider_address:
			Intent intent2 = new Intent();
			intent2.setClass(activity, ChooseCityActivity.class);
			activity.startActivityForResult(intent2, 304);
			break;		
		case R.id.becomeProvider_profession:
			Intent intent3 = new Intent();
			intent3.setClass(activity, ChooseTypeActivity.class);
			activity.startActivityForResult(intent3, 305);
			break;

			
		case R.id.becomeProvider_profession_state:
			List<String> stateList = new ArrayList<String>();
			stateList.add("");
			stateList.add("");
			stateList.add("");
			stateList.add("");
			activity.selectOkView.setTag("becomeProvider_profession_state");
			activity.showSelector(stateList,v);
			break;
		case R.id.becomeProvider_detailAddress:
			Intent intent4 = new Intent(activity, SelectDetailsAddressActivity.class);
			activity.startActivityForResult(intent4, 101);
			break;

		case R.id.becomeProvider_commit:
			// All inputs are copied into the activity before validateForm runs, so validation and
			// submitApplication work from these fields rather than from the views.
			activity.realName = activity.nameInput.getText().toString();
			activity.professionalName = activity.titleInput.getText().toString();
			activity.servicePhone = activity.phoneInput.getText().toString();
			activity.fromPlace = activity.fromPlaceInput.getText().toString();
			activity.detailAddress = activity.detailAddressView.getText().toString();
			activity.inputAddress = activity.detailAddressInput.getText().toString();
			activity.introduce = activity.introduceInput.getText().toString();
			activity.expertise = activity.skillInput.getText().toString();
			if (activity.validateForm()) {
				// A File is built from photoPath only when the photo was changed. Otherwise
				// submitApplication receives null and is sent no image.
				if (activity.photoChanged) {
					File image = new File(activity.photoPath);
					activity.submitApplication(image);
				} else {
					activity.submitApplication(null);
				}
			}
			
			break;

			//日期选择
		case R.id.select_activity_all:
			activity.datePopup.dismiss();
			break;

		case R.id.select_activity_qx:
			activity.cityPopup.dismiss();
			break;

		case R.id.select_activity_qd:

			if(activity.selectOkView.getTag().equals("becomeProvider_native"))
			{
				// The picker index is used directly on activity.cities, so that list must have the
				// same order as the one loadCities gave to the selector. A null entry leaves
				// nativePlace and the native-place view unchanged.
				int city2 = activity.selectorPicker.getSelectedIndex();
				YCity city = activity.cities.get(city2);
				if(city!=null){
					activity.nativePlace = city.getId();
					activity.nativeView.setText(city.getName());
				}
				
			} else if(activity.selectOkView.getTag().equals("becomeProvider_profTitle"))
			{
				String understand = activity.selectorPicker.getSelectedValue();
				activity.titleInput.setText(understand);
			}
			else if(activity.selectOkView.getTag().equals("becomeProvider_profession_state")){ 
				String understand = activity.selectorPicker.getSelectedValue();
				activity.professionStateView.setText(understand);
			}


			// cityPopup is dismissed whatever the tag was, even when no branch above matched.
			activity.cityPopup.dismiss();

			break ;

		case R.id.select_time_activity_qx:
			activity.datePopup.dismiss();
			break;

		case R.id.select_time_activity_qd:
			// The year, month and day values are joined with no separator before they are stored
			// in birthday.
			String birth = activity.yearPicker.getSelectedValue()+""+activity.monthPicker.getSelectedValue()+""+activity.dayPicker.getSelectedValue();
			activity.birthday = birth;
			activity.birthday = activity.birthday.replaceAll("","-");
			activity.birthday = activity.birthday.replaceAll("","-");
			activity.birthday = activity.birthday.replaceAll("","");

			Log.i("birth##", activity.birthday+"");

			activity.birthView.setText(activity.birthday);

			activity.datePopup.dismiss();
			break;

		default:
			break;
		}
	}
}

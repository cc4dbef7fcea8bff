/*
 * Collects an application to become a service provider through text inputs, two gender toggles, a
 * bottom date-picker popup and a bottom list-selector popup, plus results that other screens
 * return for the photo, residence, profession and map address. Form views and the popup buttons
 * all report clicks to one shared BecomeProviderClickListener that holds this activity. The static
 * handler comes with activityRef, a weak reference to the current instance. validateForm checks
 * the collected fields in a fixed order, and submitApplication packs them into RequestParams and
 * sends them to the provider application endpoint through a BecomeProviderCallback.
 */
package com.lx.xingcheng.activity.provider;

import com.lx.xingcheng.http.HttpUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.db.CityFinder;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.utils.CityManager;
import com.lx.xingcheng.utils.FormValidator;
import com.lx.xingcheng.view.MyRoundImageView;
import com.lx.xingcheng.view.ScrollerNumberPicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
* 申请成为服务者
 */

public class BecomeProvicerActivity extends MyFragmentActivity {

	private RelativeLayout backLayout;
	private MyRoundImageView avatarView;
	EditText nameInput, phoneInput, fromPlaceInput, detailAddressView,detailAddressInput,introduceInput, skillInput,titleInput;
	private TextView maleView, femaleView, professionView, addressView;
	TextView birthView, nativeView, professionStateView;
	private TextView commitButton;
	/**
	 * gender starts at -1 for "not chosen", and onGenderClick sets it to 0 or 1; residenceId and
	 * professionId start at 0, which validateForm rejects until onActivityResult supplies positive
	 * ids.
	 */
	private int gender = -1, residenceId, professionId;
	/**
	 * Apart from photoPath, these fields are not assigned in this file; validateForm and
	 * submitApplication read them as they stand, so they must be filled before either is called.
	 */
	String realName,birthday,photoPath,inputAddress,detailAddress,fromPlace,servicePhone,introduce, expertise,professionalName;
	/**
	 * Must be greater than 0 to pass validateForm.
	 */
	int nativePlace;
	private String residenceAddress;
	MyApplication app;
	Intent intent;
	List<YCity> cities;
	/**
	 * Replaced in every onCreate; being weak, it does not keep a finished activity alive through
	 * the static field.
	 */
	static WeakReference<BecomeProvicerActivity> activityRef;
	/**
	 * Static, so one handler instance is shared by every instance of this activity.
	 */
	static Handler handler = new BecomeProviderHandler();

	PopupWindow datePopup, cityPopup;
	ScrollerNumberPicker selectorPicker;
	ScrollerNumberPicker yearPicker, monthPicker, dayPicker;
	private View dateView, selectorView;
	private LayoutInflater inflater;
	TextView selectOkView;
	private TextView selectCancelView;
	private TextView dateOkView, dateCancelView;
	private RelativeLayout dateLayout;
	private Calendar calendar = Calendar.getInstance();

	int unusedCounterA, unusedCounterB, unusedCounterC;
	/**
	 * Set to true once a photo result arrives in onActivityResult.
	 */
	boolean photoChanged = false;

	/**
	 * One listener instance serves every clickable view and both popups, created with this
	 * activity as its argument.
	 */
	View.OnClickListener clickListener = new BecomeProviderClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provider_info);
		// Published before any view is wired, so anything resolving activityRef during setup
		// already sees this instance.
		activityRef = new WeakReference<BecomeProvicerActivity>(this);
		// Must be assigned before initViews, which uses app to get the image loader.
		app = (MyApplication) getApplication();
		initViews();
		TextView activityTitle = (TextView) findViewById(R.id.activityTitle);
		activityTitle.setText("申请成为服务者");
		activityTitle.setOnClickListener(new BecomeProviderHomeClickListener(this));

		// 城市选择
		selectorView =  getLayoutInflater().inflate(R.layout.selector_activity, null);
		selectorPicker = (ScrollerNumberPicker) selectorView.findViewById(R.id.select_activity_choose);
		selectOkView = (TextView) selectorView.findViewById(R.id.select_activity_qd);
		selectCancelView = (TextView) selectorView.findViewById(R.id.select_activity_qx);
		cityPopup = new PopupWindow(selectorView,WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// Keeps the soft keyboard out of the popup; together with the background drawable that
		// showSelector sets, setOutsideTouchable lets a touch outside close it.
		cityPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
		cityPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		cityPopup.setOutsideTouchable(true);
		selectOkView.setOnClickListener(clickListener);
		selectCancelView.setOnClickListener(clickListener);
	}

	private void initViews()
	{
		backLayout = (RelativeLayout) findViewById(R.id.becomeProvider_back);
		avatarView = (MyRoundImageView) findViewById(R.id.becomeProvider_addPic);
		nameInput = (EditText) findViewById(R.id.becomeProvider_name);
		titleInput = (EditText) findViewById(R.id.becomeProvider_profTitle);
		phoneInput = (EditText) findViewById(R.id.becomeProvider_phone);
		fromPlaceInput = (EditText) findViewById(R.id.becomeProvider_fromAddress);
		detailAddressView = (EditText) findViewById(R.id.becomeProvider_detailAddress);
		detailAddressInput = (EditText) findViewById(R.id.becomeProvider_detailAddressInput);
		introduceInput = (EditText) findViewById(R.id.becomeProvider_introduce);
		skillInput = (EditText) findViewById(R.id.becomeProvider_shanchang);
		maleView = (TextView) findViewById(R.id.becomeProvider_nan);
		femaleView = (TextView) findViewById(R.id.becomeProvider_nv);
		birthView = (TextView) findViewById(R.id.becomeProvider_birth);
		nativeView = (TextView) findViewById(R.id.becomeProvider_native);
		addressView= (TextView) findViewById(R.id.becomeProvider_address);
		professionView = (TextView) findViewById(R.id.becomeProvider_profession);
		professionStateView= (TextView) findViewById(R.id.becomeProvider_profession_state);
		commitButton = (TextView) findViewById(R.id.becomeProvider_commit);

		avatarView.setDefaultImageResId(R.drawable.ic_provider);
		// The default resource is set first so it is displayed while the shared loader fetches the
		// remote image.
		avatarView.setImageUrl(HttpUtil.SERVER, app.getImageLoaderManager().imageLoader);

		backLayout.setOnClickListener(clickListener);
		maleView.setOnClickListener(clickListener);
		femaleView.setOnClickListener(clickListener);
		birthView.setOnClickListener(clickListener);
		nativeView.setOnClickListener(clickListener);
		addressView.setOnClickListener(clickListener);
		professionView.setOnClickListener(clickListener);
		professionStateView.setOnClickListener(clickListener);
		avatarView.setOnClickListener(clickListener);
		commitButton.setOnClickListener(clickListener);

		// initDateViews has to run first, because the popup wraps dateView and the OK, cancel and
		// layout views come from it.
		initDateViews();
		datePopup = new PopupWindow(dateView,WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
		datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		datePopup.setOutsideTouchable(true);
		dateOkView.setOnClickListener(clickListener);
		dateCancelView.setOnClickListener(clickListener);
		dateLayout.setOnClickListener(clickListener);
		detailAddressView.setOnClickListener(clickListener);
	}

	private void initDateViews() {
		inflater = LayoutInflater.from(this);
		dateView = inflater.inflate(R.layout.selector_time_activity,null);
		yearPicker = (ScrollerNumberPicker) dateView
				.findViewById(R.id.select_time_y);
		monthPicker = (ScrollerNumberPicker) dateView
				.findViewById(R.id.select_time_m);
		dayPicker = (ScrollerNumberPicker) dateView
				.findViewById(R.id.select_time_d);
		dateOkView = (TextView) dateView
				.findViewById(R.id.select_time_activity_qd);
		dateCancelView = (TextView) dateView
				.findViewById(R.id.select_time_activity_qx);
		dateLayout = (RelativeLayout) dateView.findViewById(R.id.select_activity_all);
	}

	/**
	 * Works as a toggle: if the popup is already showing, the call only dismisses it. The current
	 * values are bare numbers that are matched against suffixed entries, so month "3" becomes "3月"
	 * at index 2; any value that is not found falls back to index 0, which is 1900, month 1 and
	 * day 1.
	 */
	public void showDatePicker(View parent, String currentYear,
							   String currentMonth, String currentDay) {
		if (datePopup.isShowing()) {
			Log.d("dismiss", "dismiss");
			datePopup.dismiss();
		} else {

			// The raw casts depend on the list builders below returning ArrayList instances.
			ArrayList<String> yearList = (ArrayList) yearList();
			ArrayList<String> monthList = (ArrayList) monthList();
			ArrayList<String> dayList = (ArrayList) dayList();

			yearPicker.setValues(yearList);
			monthPicker.setValues(monthList);
			dayPicker.setValues(dayList);

			int y = yearList.indexOf(currentYear + "年");
			int m = monthList.indexOf(currentMonth + "月");
			int d = dayList.indexOf(currentDay + "日");
			if (y < 0)
				y = 0;
			if (m < 0)
				m = 0;
			if (d < 0)
				d = 0;

			yearPicker.setSelection(y);
			monthPicker.setSelection(m);
			dayPicker.setSelection(d);

			datePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			// A transparent background is set on every show; outside touches can close the popup
			// only when it has a background.
			datePopup.setBackgroundDrawable(new ColorDrawable(0));
			datePopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * 获取年数据
	 *
	 * @return
	 */
	private List<String> yearList() {
		// The list runs from 1900 up to and including the current year, so it holds (current year
		// − 1899) entries and 1900 is at index 0.
		List<String> yearList = new ArrayList<String>();
		Calendar cal = Calendar.getInstance();
		for (int i = 1900; i <= cal.get(Calendar.YEAR); i++) {
			yearList.add(i + "年");
		}
		return yearList;
	}

	/**
	 * 获取月数据
	 *
	 * @return
	 */
	private List<String> monthList() {
		List<String> monthList = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			monthList.add(i + "月");
		}
		return monthList;
	}

	/**
	 * 获取日数据
	 *
	 * @return
	 */
	private List<String> dayList() {
		List<String> dayList = new ArrayList<String>();
		// The list always holds 31 entries, whatever month is selected.
		for (int i = 1; i <= 31; i++) {
			dayList.add(i + "日");
		}
		return dayList;
	}

	/**
	 * imageFile may be null, and then the request carries no image part. Numeric fields go out as
	 * strings through "" + value, and the user id and password are read from the logged-in user
	 * held by app.
	 */
	void submitApplication(File imageFile)
	{
		// The loading indicator is shown before the request is built and sent.
		showLoading("");
		RequestParams params = new RequestParams();
		params.put("userid", "" +app.getYUser().getId());
		params.put("password", app.getYUser().getPassword());
		params.put("realname",realName);
		params.put("YProfessional",""+professionId);
		params.put("professionalName", realName);
		params.put("professionalName", professionalName);
		params.put("serviceTelephone",servicePhone);
		params.put("fromTheplace",fromPlace);
		params.put("detailedAddress",detailAddress);
		params.put("inputAddress",inputAddress);
		params.put("sex",""+gender);
		params.put("NativePlace",""+nativePlace);
		params.put("home",""+residenceId);
		params.put("birthday",birthday);
		params.put("introduce",introduce);
		params.put("expertDom",expertise);

		// A FileNotFoundException is only printed, so the request still goes out, but without an
		// image.
		if(imageFile!=null)
		{
			try
			{
				params.put("image",imageFile);
			}
			catch(FileNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		BecomeProviderCallback callback = new BecomeProviderCallback(this,params,HttpUtil.SERVER + "/provider/applicationtopro");
		sendRequest(callback, 0);
	}

	/**
	 * Highlights the tapped option and clears the other one; a view with any other id changes
	 * nothing, and gender keeps its value.
	 */
	void onGenderClick(View v) {
		if(v.getId()==R.id.becomeProvider_nan ){
			maleView.setBackgroundResource(R.drawable.rounded_panel2);
			maleView.setTextColor(Color.WHITE);
			femaleView.setBackgroundColor(Color.TRANSPARENT);
			femaleView.setTextColor(Color.BLACK);
			gender= 0;
		}else if( v.getId()==R.id.becomeProvider_nv){
			femaleView.setBackgroundResource(R.drawable.rounded_panel2);
			femaleView.setTextColor(Color.WHITE);
			maleView.setBackgroundColor(Color.TRANSPARENT);
			maleView.setTextColor(Color.BLACK);
			gender= 1;
		}
	}

	/**
	 * Stores the level-1 rows in cities and returns the display strings that CityManager builds
	 * from them, in the same order, so a picker index can map back to cities.
	 */
	final List<String> loadCities()
	{
		cities = new CityFinder(this).findCities("level = 1");
		return CityManager.getInstance().loadCities(cities); // 加载省份列表
	}

	/**
	 * Works as a toggle like showDatePicker; each show replaces the picker values and resets the
	 * selection to the first entry. options must be an ArrayList because of the cast.
	 */
	public void showSelector(List<String> options,View parent) {
		if (cityPopup.isShowing()) {
			Log.d("dismiss", "dismiss");
			cityPopup.dismiss();
		} else {
			Log.i("show()", "show_show_show");
			ArrayList<String> l = (ArrayList) options;
			selectorPicker.setValues(l);
			selectorPicker.setSelection(0);
			cityPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			cityPopup.setBackgroundDrawable(new ColorDrawable(0));
			cityPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			Log.i("showAsDropDown", "showAsDropDown");
		}
	}

	/**
	 * Stops at the first failing rule, shows one toast for it and returns false; it returns true
	 * only when every check passes. Blank input is rejected through trim(), but length limits are
	 * measured on the untrimmed text: name at most 10 characters, title 30, place and both address
	 * fields 200, introduction 250, expertise no upper limit. For example, a realName of "   "
	 * trims to length 0 and shows "姓名不合格".
	 */
	final boolean validateForm()
	{
		boolean b = false;
		if(realName==null||realName.length()>10||realName.trim().length()==0)
		{
			showToast("姓名不合格");
		}
		else if(gender<0||gender>2)
		{
			showToast("请选择性别");
		}
		else if(birthday==null||!FormValidator.isValidDate(birthday))
		{
			showToast("请选择生日");
		}
		else if(nativePlace<=0)
		{
			showToast("请选择籍贯");
		}
		else if(residenceId<=0)
		{
			showToast("请选择所在地");
		}
		else if(professionId<=0)
		{
			showToast("请选择职业");
		}
		else if(professionalName==null||professionalName.trim().length()==0||professionalName.length()>30)
		{
			showToast("职称不合格");
		}
		else if(servicePhone==null||!(FormValidator.isMobileNumber(servicePhone)||FormValidator.isPhoneNumber(servicePhone)))
		{
			showToast("请填写联系电话");
		}
		else if(fromPlace==null||fromPlace.trim().length()==0||fromPlace.length()>200)
		{
			showToast("场所不合格");
		}
		else if(detailAddress==null||detailAddress.trim().length()==0||detailAddress.length()>200)
		{
			showToast("地图坐标不合格");
		}
		else if(inputAddress==null||inputAddress.trim().length()==0||inputAddress.length()>200)
		{
			showToast("详细地址不合格");
		}
		else if(expertise==null||expertise.trim().length()==0)
		{
			showToast("服务擅长不合格");
		}
		else if(introduce==null||introduce.trim().length()==0||introduce.length()>250)
		{
			showToast("介绍不合格");
		}
		else
		{
			b = true;
		}
		return b;
	}

	/**
	 * The photo result needs RESULT_OK with request code 6; the other three branches need the
	 * result code to equal the request code (304 residence, 305 profession, 101 map address).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode== Activity.RESULT_OK && requestCode==6)
		{
			photoPath = data.getStringExtra("photo_path");
			// The chosen file is decoded straight into the avatar for preview.
			Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
			avatarView.setImageBitmap(bitmap);
			photoChanged = true;
		}
		else if(resultCode==304&&requestCode==304)
		{
			// A missing city_id extra gives 0, which leaves validateForm rejecting the residence.
			residenceId= data.getIntExtra("city_id",0);
			residenceAddress= data.getStringExtra("address");
			addressView.setText(residenceAddress);
		}
		else if(resultCode==305&&requestCode==305)
		{
			professionId= data.getIntExtra("type_id",0);
			String professionType= data.getStringExtra("result");
			professionView.setText(professionType);
		}
		else if(requestCode==101&&resultCode==101)
		{
			// Only the displayed text is updated here; the detailAddress string field is left
			// unchanged.
			this.detailAddressView.setText(data.getStringExtra("address"));
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Back closes an open popup first, the date popup before the city popup, and leaves the screen
	 * only when neither is showing.
	 */
	@Override
	public void onBackPressed()
	{
		if(datePopup!=null&&datePopup.isShowing())
		{
			datePopup.dismiss();
		}
		else if(cityPopup!=null&&cityPopup.isShowing())
		{
			cityPopup.dismiss();
		}
		else
		{
			super.onBackPressed();
		}
	}

}

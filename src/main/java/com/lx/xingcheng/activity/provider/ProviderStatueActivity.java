/*
 * Displays the current provider's profile as a read-only form. onCreate finds the views, hides the
 * four picture slots and the add-picture hint, and shows the edit button. onResume refills the
 * form from the application's YProvider each time the screen comes back to the front. Each field
 * is filled only when its value is non-null, and a filled field is made non-focusable so it cannot
 * be typed into. Back and edit clicks go to ProviderStatueClickListener, and the title text to
 * ProviderStatueHomeClickListener.
 */
package com.lx.xingcheng.activity.provider;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.DateFormatter;
import com.lx.xingcheng.view.MyRoundImageView;

import java.util.Calendar;
import java.util.Date;

public class ProviderStatueActivity extends MyFragmentActivity {

	private RelativeLayout backLayout;
	private MyRoundImageView avatar;
	private ImageView pictureView1, pictureView2, pictureView3, pictureView4;
	private TextView addPicText;
	private TextView femaleText, maleText // 性别
	, birthText // 出生日期
			, nativePlaceText // 籍贯
			, addressText // 家庭住址
			, professionText // 职业领域
			, professionalTitleText // 职称
			, professionStateText // 服务状态
			, commitText // 申请状态
	;

	private EditText introduceInput // 个人简介
			, expertiseInput // 擅长个人服务
			, detailAddressText
			, detailAddressInput // 详细地址
			, phoneInput // 手机
			, nameInput // 姓名
			, fromAddressInput; // 来自地址

	private ImageView editButton;

	/**
	 * Built during field initialization, before onCreate, with this activity as its argument.
	 */
	private View.OnClickListener clickListener = new ProviderStatueClickListener(
			this);
	private MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provider_info);
		app = (MyApplication) getApplication();
		initViews();
		TextView textView = (TextView) findViewById(R.id.activityTitle);
		textView.setText("");
		textView.setOnClickListener(new ProviderStatueHomeClickListener(this));
	}

	private void initViews() {
		pictureView1 = (ImageView) findViewById(R.id.imageview1);
		pictureView2 = (ImageView) findViewById(R.id.imageview2);
		pictureView3 = (ImageView) findViewById(R.id.imageview3);
		pictureView4 = (ImageView) findViewById(R.id.imageview4);
		pictureView1.setVisibility(View.GONE);
		pictureView2.setVisibility(View.GONE);
		pictureView3.setVisibility(View.GONE);
		pictureView4.setVisibility(View.GONE);

		editButton = (ImageView) findViewById(R.id.becomeProvider_edit);
		editButton.setVisibility(View.VISIBLE);

		addPicText = (TextView) findViewById(R.id.becomeProvider_addPic_text);
		// INVISIBLE rather than GONE keeps the hint's space in the layout.
		addPicText.setVisibility(View.INVISIBLE);

		backLayout = (RelativeLayout) findViewById(R.id.becomeProvider_back);
		avatar = (MyRoundImageView) findViewById(R.id.becomeProvider_addPic);
		nameInput = (EditText) findViewById(R.id.becomeProvider_name);
		professionalTitleText = (TextView) findViewById(R.id.becomeProvider_profTitle);
		phoneInput = (EditText) findViewById(R.id.becomeProvider_phone);
		fromAddressInput = (EditText) findViewById(R.id.becomeProvider_fromAddress);
		detailAddressText = (EditText) findViewById(R.id.becomeProvider_detailAddress);
		detailAddressInput = (EditText) findViewById(R.id.becomeProvider_detailAddressInput);
		introduceInput = (EditText) findViewById(R.id.becomeProvider_introduce);
		expertiseInput = (EditText) findViewById(R.id.becomeProvider_shanchang);

		maleText = (TextView) findViewById(R.id.becomeProvider_nan);
		femaleText = (TextView) findViewById(R.id.becomeProvider_nv);
		birthText = (TextView) findViewById(R.id.becomeProvider_birth);
		nativePlaceText = (TextView) findViewById(R.id.becomeProvider_native);
		addressText = (TextView) findViewById(R.id.becomeProvider_address);
		professionText = (TextView) findViewById(R.id.becomeProvider_profession);
		professionStateText = (TextView) findViewById(R.id.becomeProvider_profession_state);

		commitText = (TextView) findViewById(R.id.becomeProvider_commit);
		// The status view is display-only; bindProviderData sets its text and background.
		commitText.setFocusable(false);
		commitText.setFocusableInTouchMode(false);

		backLayout.setOnClickListener(clickListener);
		editButton.setOnClickListener(clickListener);
	}

	/**
	 * Requires app.getProvider() to be non-null. If its YUser is null, sex, birthday, native place
	 * and home city are all skipped.
	 */
	private void bindProviderData() {
		YProvider provider = app.getProvider();
		YUser yUser = provider.getYUser();
		avatar.setDefaultImageResId(R.drawable.ic_provider);
		// The image URL is HttpUtil.SERVER followed by the provider's picture path, loaded through
		// the application's shared image loader.
		avatar.setImageUrl(HttpUtil.SERVER
				+ provider.getPicture(), app.getImageLoaderManager().imageLoader);
		// A known real name is shown and locked. A null name leaves the input editable.
		if (provider.getRealname() != null) {
			nameInput.setText(provider.getRealname());
			nameInput.setFocusable(false);
			nameInput.setFocusableInTouchMode(false);
		}

		if (yUser != null) {
			// The null check comes before comparing with 1. Only 1 highlights the female label and
			// locks both labels; any other value leaves them as the layout sets them.
			if (yUser.getSex() != null && yUser.getSex() == 1) {
				femaleText.setBackgroundResource(R.drawable.rounded_panel2);
				femaleText.setTextColor(0xffffffff);
				maleText.setBackgroundColor(0x00000000);
				maleText.setTextColor(0xff000000);
				femaleText.setFocusable(false);
				femaleText.setFocusableInTouchMode(false);
				maleText.setFocusable(false);
				maleText.setFocusableInTouchMode(false);
			}

			Date date = yUser.getBirthday();
			if (date != null) {
				String birthdayStr = DateFormatter.formatDate(date,
						"yyyy-MM-dd");
				birthText.setText(birthdayStr);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				birthText.setFocusable(false);
				birthText.setFocusableInTouchMode(false);
			}

			// A city name is shown only when both the city and its name are non-null; the home
			// city below is treated the same way.
			if (yUser.getYCityByNativePlace() != null
					&& yUser.getYCityByNativePlace().getName() != null) {
				nativePlaceText.setText(yUser.getYCityByNativePlace().getName());
				nativePlaceText.setFocusable(false);
				nativePlaceText.setFocusableInTouchMode(false);
			}

			if (yUser.getYCityByHome() != null
					&& yUser.getYCityByHome().getName() != null) {
				addressText.setText(yUser.getYCityByHome().getName());
				addressText.setFocusable(false);
				addressText.setFocusableInTouchMode(false);
			}
		}

		if (provider.getYProfessional() != null) {
			professionText.setText(provider.getYProfessional().getName());
			professionText.setFocusable(false);
			professionText.setFocusableInTouchMode(false);
		}

		if (provider.getProfessionalName() != null) {
			professionalTitleText.setText(provider.getProfessionalName());
			professionalTitleText.setFocusable(false);
			professionalTitleText.setFocusableInTouchMode(false);
		}

		if (provider.getServiceTelephone() != null) {
			phoneInput.setText(provider.getServiceTelephone());
			phoneInput.setFocusable(false);
			phoneInput.setFocusableInTouchMode(false);
		}

		if (provider.getFromTheplace() != null) {
			fromAddressInput.setText(provider.getFromTheplace());
			fromAddressInput.setFocusable(false);
			fromAddressInput.setFocusableInTouchMode(false);
		}

		if (provider.getDetailedAddress() != null) {
			// detailAddressText receives the detailed address, and detailAddressInput receives
			// getInputAddress further down.
			detailAddressText.setText(provider.getDetailedAddress());
			detailAddressText.setFocusable(false);
			detailAddressText.setFocusableInTouchMode(false);
		}

		if (provider.getIntroduce() != null) {
			introduceInput.setText(provider.getIntroduce());
			introduceInput.setFocusable(false);
			introduceInput.setFocusableInTouchMode(false);
		}

		if (provider.getInputAddress() != null) {
			detailAddressInput.setText(provider.getInputAddress());
			detailAddressInput.setFocusable(false);
			detailAddressInput.setFocusableInTouchMode(false);
		}

		if (provider.getExpertDom() != null) {
			expertiseInput.setText(provider.getExpertDom());
			expertiseInput.setFocusable(false);
			expertiseInput.setFocusableInTouchMode(false);
		}

		// Status text is picked for getIspass values 0, 1 and 2. Any other value leaves commitText
		// unchanged.
		switch (provider.getIspass()) {
		case 0:
			commitText.setText("");
			break;
		case 1:
			commitText.setText("");
			break;
		case 2:
			commitText.setText("");
			break;
		}

		// The grey background is applied whatever the status.
		commitText.setBackgroundColor(getResources().getColor(
				R.color.textColorGray_middle));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// app.getProvider() is read again on every resume, so changes stored there while another
		// screen was on top show up when the user returns.
		bindProviderData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}

/*
 * Shows whether the logged-in user has a mobile number bound, and offers to bind one or change it.
 * The state is redrawn in onResume, so coming back from another screen shows the current number
 * without recreating the activity. The bottom row gets a different click listener depending on
 * whether a number is bound.
 */
package com.lx.xingcheng.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;

public class UserPhoneActivity extends MyFragmentActivity {

	private ImageView backImage;
	private ImageView statusImage;
	private TextView statusText;
	private TextView numberText;

	private TextView messageText;

	private LinearLayout boundLayout;
	private TextView boundText;
	private TextView boundNumText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_phone);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshBinding();
	}

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.user_phone_return);
		backImage.setOnClickListener(new UserPhoneBackListener(this));

		statusImage = (ImageView) findViewById(R.id.user_phone_image);
		statusText = (TextView) findViewById(R.id.user_phone_satue);
		numberText = (TextView) findViewById(R.id.user_phone_num);

		messageText = (TextView) findViewById(R.id.user_phone_message);

		boundLayout = (LinearLayout) findViewById(R.id.user_phone_bound_layout);
		boundText = (TextView) findViewById(R.id.user_phone_bound_text);
		boundNumText = (TextView) findViewById(R.id.user_phone_bound_num);
	}

	private void refreshBinding() {

		// Requires a logged-in user in the application; getYUser() is dereferenced without a
		// check.
		String phone = ((MyApplication) getApplication()).getYUser().getMobile();
		// A number counts as bound only if it is non-null, is not a single space, and is at least
		// 11 characters long. Anything else falls into the unbound branch.
		if (phone != null && !phone.equals(" ") && phone.length() >= 11) {
			statusImage.setImageResource(R.drawable.bind_mobile01);
			statusText.setText("已绑定手机号");
			// Keeps the first three characters and characters 8 to 11, masking the middle four:
			// 12345678901 becomes 123****8901. Any characters after the eleventh are dropped.
			String numString = phone.substring(0, 3) + "****"
					+ phone.substring(7, 11);
			numberText.setText(numString);
			numberText.setVisibility(View.VISIBLE);
			messageText.setText("如果你当前号码不再使用了，请及时更换绑定");

			boundLayout.setOnClickListener(new UserPhoneBindClickListener(this));
			boundText.setText("修改绑定手机");
			boundNumText.setText(numString);
			boundNumText.setVisibility(View.VISIBLE);
		} else {
			statusImage.setImageResource(R.drawable.bind_mobile02);
			statusText.setText("手机号码未绑定");
			// GONE removes the number line from the layout, while boundNumText below is only made
			// INVISIBLE and keeps its space.
			numberText.setVisibility(View.GONE);
			messageText.setText("为了账号使用请尽快绑定手机号码");

			boundLayout
					.setOnClickListener(new UserPhoneBindTextClickListener(this));
			boundText.setText("绑定手机");
			boundNumText.setVisibility(View.INVISIBLE);
		}
	}

}

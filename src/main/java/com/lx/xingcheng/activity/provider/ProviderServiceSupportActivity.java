/*
 * Lets a provider switch four services on or off. onCreate copies the application's YProvider
 * values into four int flags and sets the toggles from them. saveSettings posts those flags and
 * the provider id to /provider/providerService. The toggles and the back and OK buttons share
 * listener objects built with this activity. saveSettings sends the flags rather than the toggle
 * states, so the flags must match the toggles before it is called.
 */
package com.lx.xingcheng.activity.provider;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YProvider;

import java.lang.ref.WeakReference;

public class ProviderServiceSupportActivity extends MyFragmentActivity {
	private ToggleButton phoneCounselToggle;
	private ToggleButton doorToggle;
	private ToggleButton helpToggle;
	private ToggleButton workToggle;

	private ImageView backButton;
	private TextView okButton;

	/**
	 * Field initializers run before onCreate, so both listeners receive this instance before any
	 * view exists.
	 */
	private View.OnClickListener clickListener = new ProviderServiceSupportClickListener(
			this);
	private CompoundButton.OnCheckedChangeListener checkedListener = new ProviderServiceSupportCheckListener(
			this);

	/**
	 * Static handler plus a weak reference that onCreate sets to the current instance, so a
	 * finished screen is not kept alive through it.
	 */
	static Handler handler = new ProviderServiceSupportHandler();
	static WeakReference<ProviderServiceSupportActivity> activityRef;

	MyApplication app;
	/**
	 * Each flag uses 0 for off; loadSettings treats every other value as on.
	 */
	int freeCall = 0;
	int serviceSupport = 0;
	int urgentHelp = 0;
	int jobSearch = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provider_service_support);
		app = (MyApplication) getApplication();
		activityRef = new WeakReference<ProviderServiceSupportActivity>(this);

		initViews();
		loadSettings();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.title_bar_return_button);
		backButton.setOnClickListener(clickListener);
		okButton = (TextView) findViewById(R.id.textview_provider_biographical_data_ok);
		okButton.setOnClickListener(clickListener);

		phoneCounselToggle = (ToggleButton) findViewById(R.id.provider_service_support_phonecounsel);
		doorToggle = (ToggleButton) findViewById(R.id.provider_service_support_door);
		helpToggle = (ToggleButton) findViewById(R.id.provider_service_support_help);
		workToggle = (ToggleButton) findViewById(R.id.provider_service_support_work);

		phoneCounselToggle.setOnCheckedChangeListener(checkedListener);
		doorToggle.setOnCheckedChangeListener(checkedListener);
		helpToggle.setOnCheckedChangeListener(checkedListener);
		workToggle.setOnCheckedChangeListener(checkedListener);

	}

	/**
	 * Requires app.getProvider() to be non-null. initViews has already attached checkedListener,
	 * so every setChecked call below that changes a toggle's state also fires that listener.
	 */
	private void loadSettings() {
		YProvider provider = app.getProvider();
		freeCall = provider.getFreeCall();
		serviceSupport = provider.getServiceSupport();
		urgentHelp = provider.getUrgentHelp();
		jobSearch = provider.getJobSearch();
		// Example: a freeCall of 2 still checks the phone-counsel toggle, since only 0 means off.
		if (freeCall == 0)
			phoneCounselToggle.setChecked(false);
		else
			phoneCounselToggle.setChecked(true);

		if (serviceSupport == 0)
			doorToggle.setChecked(false);
		else
			doorToggle.setChecked(true);

		if (urgentHelp == 0)
			helpToggle.setChecked(false);
		else
			helpToggle.setChecked(true);

		if (jobSearch == 0)
			workToggle.setChecked(false);
		else
			workToggle.setChecked(true);
	}

	/**
	 * Sends the flags as they stand. Example: freeCall=1, serviceSupport=0, urgentHelp=0,
	 * jobSearch=1, plus the provider id.
	 */
	final void saveSettings() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("", "" + app.getProvider().getId());
		requestParams.put("freeCall", freeCall + "");
		requestParams.put("serviceSupport", serviceSupport + "");
		requestParams.put("urgentHelp", urgentHelp + "");
		requestParams.put("jobSearch", jobSearch + "");
		ProviderDetailCallback callback = new ProviderDetailCallback(this,
				requestParams, HttpUtil.SERVER + "/provider/providerService");
		sendRequest(callback, 0);
	}

}

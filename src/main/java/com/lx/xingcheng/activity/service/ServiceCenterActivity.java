/*
 * Shows the logged-in provider's profile card and the entries to the qualification, service,
 * customer and consultation screens. initViews binds the views and wires the back button, the
 * profile row and the title to listeners. onResume reloads the provider from the application each
 * time the screen appears and fills the card. The four entry rows get their click listener only
 * once a provider is present, so on a first resume without a provider they do not respond.
 */
package com.lx.xingcheng.activity.service;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.view.MyRoundImageView;

public class ServiceCenterActivity extends MyFragmentActivity {
	private ImageView backButton;
	private TextView nameText;
	private TextView jobText;
	private TextView proText;
	private TextView addressText;
	private RelativeLayout providerLayout;
	private RelativeLayout qualificationLayout;
	private RelativeLayout serviceBizLayout;
	private RelativeLayout customerBizLayout;
	private RelativeLayout consultBizLayout;
	private MyApplication app;
	YProvider provider;
	private MyRoundImageView iconImage;
	Intent intent;

	/**
	 * One listener instance is shared by the back button, the profile row and the four entry rows.
	 */
	private View.OnClickListener clickListener = new ServiceCenterClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servicecenter);
		app = (MyApplication) getApplication();
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageView_servicecenter_back);
		iconImage = (MyRoundImageView) findViewById(R.id.imageView_beservicer_icon);
		nameText = (TextView) findViewById(R.id.textView_beservicer_name);
		jobText = (TextView) findViewById(R.id.textView_beservicer_job);
		proText = (TextView) findViewById(R.id.textView_beservicer_pro);
		addressText = (TextView) findViewById(R.id.textView_beservicer_address);
		providerLayout = (RelativeLayout) findViewById(R.id.relativelayout_beservicer);
		qualificationLayout = (RelativeLayout) findViewById(R.id.relativelayout_beservicer_qualification);
		serviceBizLayout = (RelativeLayout) findViewById(R.id.relativelayout_beservicer_servicebiz);
		customerBizLayout = (RelativeLayout) findViewById(R.id.relativelayout_beservicer_customerbiz);
		consultBizLayout = (RelativeLayout) findViewById(R.id.relativelayout_beservicer_consultbiz);
		backButton.setOnClickListener(clickListener);
		providerLayout.setOnClickListener(clickListener);
		TextView myOrder_textview = (TextView) findViewById(R.id.textView1);
		myOrder_textview
				.setOnClickListener(new ServiceCenterHomeClickListener(this));
	}// end of method initViews.

	@Override
	public void onResume() {
		super.onResume();
		// Reading the provider again on every resume lets changes saved in another screen show on
		// return; a null provider ends the method before any view is touched.
		provider = app.getProvider();
		if (provider == null) return;
		// ic_provider shows until the image at SERVER plus the provider's picture path has loaded.
		iconImage.setDefaultImageResId(R.drawable.ic_provider);
		iconImage.setImageUrl(HttpUtil.SERVER+provider.getPicture(),
				app.getImageLoaderManager().imageLoader);
		nameText.setText(provider.getRealname());
		jobText.setText(provider.getProfessionalName());
		proText.setText(provider.getYProfessional().getName());
		addressText.setText(provider.getFromTheplace());
		// The job, profession and address labels are made visible only after their text has been
		// set.
		jobText.setVisibility(View.VISIBLE);
		proText.setVisibility(View.VISIBLE);
		addressText.setVisibility(View.VISIBLE);
		// These listeners are attached here rather than in initViews, so the rows respond only
		// after a provider has been loaded.
		qualificationLayout.setOnClickListener(clickListener);
		serviceBizLayout.setOnClickListener(clickListener);
		customerBizLayout.setOnClickListener(clickListener);
		consultBizLayout.setOnClickListener(clickListener);

	}

}// end of class

/*
 * Shows the provider's biography menu: four rows (expertise, education, honours, work experience)
 * share one ProviderBiographicalDataClickListener, and the back icon has its own
 * ProviderBiographicalDataBackListener, each created with this activity.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lx.xingcheng.R;
import com.lx.xingcheng.base.MyFragmentActivity;

/**
* 个人简介
 */

public class ProviderBiographicalDataActivity extends MyFragmentActivity {

	private ImageView backView;
	private RelativeLayout shanchangLayout,educationLayout,honourLayout,workLayout;
	Intent intent;
	/**
	 * Created when the field is initialized, before initViews attaches it to the four rows.
	 */
	private View.OnClickListener clickListener = new ProviderBiographicalDataClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provider_biographical_data);
		initViews();
	}

	private void initViews()
	{
		backView = (ImageView)findViewById(R.id.imageView_addservice_back);

		backView.setOnClickListener(new ProviderBiographicalDataBackListener(this));

		shanchangLayout = (RelativeLayout)findViewById(R.id.relativelayout_provider_biographical_data_shanchang);
		educationLayout = (RelativeLayout)findViewById(R.id.relativelayout_provider_biographical_data_jiaoyubeijing);
		honourLayout = (RelativeLayout)findViewById(R.id.relativelayout_provider_biographical_data_huodejiangxiang);
		workLayout = (RelativeLayout)findViewById(R.id.relativelayout_provider_biographical_data_gongzongjingli);

		shanchangLayout.setOnClickListener(clickListener);
		educationLayout.setOnClickListener(clickListener);
		honourLayout.setOnClickListener(clickListener);
		workLayout.setOnClickListener(clickListener);
	}

}

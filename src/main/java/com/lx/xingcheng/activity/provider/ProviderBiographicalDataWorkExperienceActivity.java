/*
 * Shows the work-experience list screen; the back icon, the OK text and the add row all report to
 * one WorkExperienceBackListener created with this activity.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.base.MyFragmentActivity;

public class ProviderBiographicalDataWorkExperienceActivity extends MyFragmentActivity {

	private ImageView backView;
	private TextView okView;
	private ListView experienceList;
	private LinearLayout addLayout;

	/**
	 * One listener serves back, OK and add, so any difference in what they do must depend on the
	 * clicked view.
	 */
	private View.OnClickListener clickListener = new WorkExperienceBackListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provider_biographical_data_workexperience);
		initViews();
	}

	private void initViews()
	{
		backView = (ImageView)findViewById(R.id.imageview_provider_biographical_data_edit_return);
		okView = (TextView)findViewById(R.id.textview_provider_biographical_data_edit_ok);
		experienceList = (ListView)findViewById(R.id.provider_biographical_data_workexperience_listview);
		addLayout = (LinearLayout)findViewById(R.id.provider_biographical_data_workexperience_add);

		backView.setOnClickListener(clickListener);
		okView.setOnClickListener(clickListener);
		addLayout.setOnClickListener(clickListener);

	}
}

/*
 * Shows the certification center screen and sends clicks on its back and bell areas and its
 * identity and qualification rows to one CertificationCenterClickListener bound to this activity;
 * a separate listener handles taps on the title.
 */
package com.lx.xingcheng.activity.provider;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;

/**
* 认证中心
 */

public class CertificationCenterActivity extends Activity {
	
	private RelativeLayout backLayout,bellLayout;
	private LinearLayout identityLayout,qualificationLayout,extraLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.certification_center_activity);
		initViews();
		reservedHook();
		TextView actTitle=(TextView)findViewById(R.id.activityTitle);
		actTitle.setOnClickListener(new CertificationCenterHomeClickListener(this));
	
	}

	/**
	 * As a field initializer it is set before onCreate runs, so initViews can attach it.
	 */
	View.OnClickListener clickListener=new CertificationCenterClickListener(this);

	private void initViews()
	{
		backLayout = (RelativeLayout)findViewById(R.id.CertiCernter_back);
		bellLayout = (RelativeLayout)findViewById(R.id.CertiCernter_bell);
		identityLayout = (LinearLayout)findViewById(R.id.certicernter_identity);
		qualificationLayout = (LinearLayout)findViewById(R.id.certicernter_qualification);

		backLayout.setOnClickListener(clickListener);
		bellLayout.setOnClickListener(clickListener);
		identityLayout.setOnClickListener(clickListener);
		qualificationLayout.setOnClickListener(clickListener);
	}

	private void reservedHook(){}

}

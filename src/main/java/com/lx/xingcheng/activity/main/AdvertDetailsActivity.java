/*
 * Advert details screen that only sets its layout on creation and adds no data, views or listeners
 * of its own.
 */
package com.lx.xingcheng.activity.main;

import android.os.Bundle;

import com.lx.xingcheng.R;
import com.lx.xingcheng.base.MyFragmentActivity;

public class AdvertDetailsActivity extends MyFragmentActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adver_details);

	}

}

/*
 * Edits one piece of the provider's biography in a single text box. The launching intent supplies
 * the title and a "type" from 1 to 4 that selects which provider field pre-fills the box, and
 * submitWorkExp posts the edited text with that type to the modifyWorkExp endpoint. The static
 * handler comes with activityRef, a weak reference that onCreate points at the current instance.
 */
package com.lx.xingcheng.activity.provider;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YProvider;

import java.lang.ref.WeakReference;

/**
* 个人简介编辑
 */

public class ProviderBiographicalDataEditActivity extends MyFragmentActivity {
	
	private ImageView backView;
	private TextView titleView, okView;
	EditText editInput;

	static WeakReference<ProviderBiographicalDataEditActivity> activityRef;
	static Handler handler = new ProviderBiographicalDataEditHandler();

	MyApplication app;
	private int editType;
	private View.OnClickListener clickListener = new ProviderBiographicalDataEditClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provider_biographical_data_edit);
		app = (MyApplication)getApplication();
		// Set before the views are wired, so the instance can be reached through activityRef from
		// then on.
		activityRef = new WeakReference<ProviderBiographicalDataEditActivity>(this);
		initViews();
	}

	private void initViews()
	{
		backView = (ImageView)findViewById(R.id.imageview_provider_biographical_data_edit_return);
		titleView = (TextView)findViewById(R.id.textview_provider_biographical_data_edit_title);
		okView = (TextView)findViewById(R.id.textview_provider_biographical_data_edit_ok);
		editInput = (EditText)findViewById(R.id.provider_biographical_data_edit_edit);

		Intent intent = getIntent();
		String title = intent.getStringExtra("title_name");
		// Without a "type" extra the value is -1, which matches no case below, so the box starts
		// empty.
		editType = intent.getIntExtra("type",-1);

		titleView.setText(title);

		// app.getProvider() must return a provider here, because its getters are called directly.
		YProvider provider = app.getProvider();
		switch(editType)
		{
			case(1):
				editInput.setText(provider.getExpertDom());
				break;
			case(2):
				editInput.setText(provider.getEducationBak());
				break;
			case(3):
				editInput.setText(provider.getHonour());
				break;
			case(4):
				editInput.setText(provider.getWorkExp());
				break;
		}

		backView.setOnClickListener(clickListener);
		okView.setOnClickListener(clickListener);
	}

	/**
	 * Shows loading, then sends the provider id, the current editType as workExpType, and the
	 * given text; the same endpoint is used for all four types, told apart only by workExpType.
	 */
	final void submitWorkExp(String text)
	{
		showLoading("");

		RequestParams params = new RequestParams();
		params.put("id",""+app.getProvider().getId());
		params.put("workExpType", ""+editType);
		params.put("workExp", text);

		ProviderBiographicalDataEditCallback callback = new ProviderBiographicalDataEditCallback(this,params,HttpUtil.SERVER + "/provider/modifyWorkExp");
		sendRequest(callback, 0);
	}


}

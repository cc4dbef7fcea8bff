/*
 * Lists a user's private-doctor customers under three tabs, each with its own adapter and its own
 * background loader. onCreate captures the logged-in user's id and password before calling
 * initViews, because initViews starts the first load while a loading dialog is showing. That first
 * load is a FetchInServiceRunnable on a new thread. The tab views, list, adapters, data lists,
 * dialog and handler are package-private, so helpers in this package that are built with this
 * activity can reach them. Tab clicks go through the shared click listener.
 */
package com.lx.xingcheng.activity.service;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.PrivateAfterAdapter;
import com.lx.xingcheng.adapter.PrivateDoctorAdapter;
import com.lx.xingcheng.adapter.PrivateOverAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.PrivateCustom;
import com.lx.xingcheng.view.LoadingDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class PrivateDoctorsActivity extends MyFragmentActivity {
	private ImageView backButton;
	TextView serverTab;
	TextView serviceTab;
	TextView userTab;
	private MyApplication app;
	ListView doctorList;
	ImageView noContentImage;
	PrivateDoctorAdapter serverAdapter;
	PrivateOverAdapter serviceAdapter;
	PrivateAfterAdapter userAdapter;
	List<PrivateCustom> customList;
	List<PrivateCustom> filteredCustoms;
	String password;
	int userId;
	Dialog loadingDialog;

	private View.OnClickListener clickListener = new PrivateDoctorsClickListener(this);
	Handler handler = new PrivateDoctorsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privatedoctors);
		app = (MyApplication) getApplication();
		password = app.getYUser().getPassword();
		userId = app.getYUser().getId();
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.myattention_return);
		serverTab = (TextView) findViewById(R.id.textView_myattention_server);
		serviceTab = (TextView) findViewById(R.id.textView_myattention_service);
		userTab = (TextView) findViewById(R.id.textView_myattention_user);
		doctorList = (ListView) findViewById(R.id.listView_privateDoctors);
		noContentImage = (ImageView) findViewById(R.id.no_content);
		backButton.setOnClickListener(clickListener);
		serverTab.setOnClickListener(clickListener);
		serviceTab.setOnClickListener(clickListener);
		userTab.setOnClickListener(clickListener);
		serverAdapter = new PrivateDoctorAdapter(this);
		serviceAdapter = new PrivateOverAdapter(this);
		userAdapter = new PrivateAfterAdapter(this);
		customList = new ArrayList<PrivateCustom>();
		// The dialog is created once and shown before the first fetch starts, so the first tab
		// opens with it visible.
		loadingDialog = new LoadingDialogFactory()
				.createLoadingDialog(this, null);
		// The first tab is highlighted here to match the data that loadDoctors fetches next.
		highlightTab(serverTab);
		loadingDialog.show();
		loadDoctors();
		TextView myAttention_textview = (TextView) findViewById(R.id.privatedoctor_title);
		myAttention_textview
				.setOnClickListener(new PrivateDoctorsHomeClickListener(this));
	}

	/**
	 * Each loader starts a fresh thread for its runnable, passing this activity; the three methods
	 * differ only in which runnable they run.
	 */
	final void loadDoctors() {
		FetchInServiceRunnable runnable = new FetchInServiceRunnable(this);
		new Thread(runnable).start();
	}

	final void loadServices() {
		FetchServiceMaturityRunnable runnable = new FetchServiceMaturityRunnable(
				this);
		new Thread(runnable).start();
	}

	final void loadCustomers() {
		FetchAfterSalesRunnable runnable = new FetchAfterSalesRunnable(this);
		new Thread(runnable).start();
	}

	/**
	 * Sets all three tabs to black and then colours only the given one #54D76F, so exactly one tab
	 * stands out whichever was highlighted before.
	 */
	void highlightTab(TextView view) {

		serverTab.setTextColor(Color.BLACK);
		serviceTab.setTextColor(Color.BLACK);
		userTab.setTextColor(Color.BLACK);
		view.setTextColor(Color.parseColor("#54D76F"));
	}

}

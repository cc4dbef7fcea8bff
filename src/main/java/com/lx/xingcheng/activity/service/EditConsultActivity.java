/*
 * Editor for a single private service passed in the intent under "privateservice". It fills the
 * description and price fields, then picks an icon and which period label to show from the service
 * name. saveService and removeService each start SaveConsultTask or RemoveConsultTask on a new
 * thread, and clicks and results are handled by sibling classes that use the package-visible
 * fields and the handler.
 */
package com.lx.xingcheng.activity.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.PrivateService;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.view.LoadingDialogFactory;

public class EditConsultActivity extends MyFragmentActivity {

	TextView onceText;

	private MyApplication app;
	private YProvider provider;

	int providerId;

	PrivateService privateService;

	private Button soonButton;
	private Button saveButton;

	private TextView weekText;
	private TextView titleText;
	private ImageView backButton;
	private ImageView iconView;
	EditText contentInput;
	EditText priceInput;

	Dialog loadingDialog;

	private final int typeCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editconsult);

		this.app = (MyApplication) this.getApplication();
		// getId is called straight away, so a provider must already be held by the application.
		this.provider = this.app.getProvider();
		this.providerId = this.provider.getId();
		
		Intent i = this.getIntent();
		// The extra must be present, because initViews and the name checks below dereference it at
		// once.
		this.privateService = (PrivateService) i
				.getSerializableExtra("privateservice");
		// initViews must run first, because it assigns iconView, onceText and weekText, which the
		// checks below use.
		this.initViews();
		// Any name other than these two keeps the icon and the label visibility set by the layout.
		if (this.privateService.getName().equals("私人医师")) {
			this.iconView.setImageResource(R.drawable.privatedoctor_service);
			this.onceText.setVisibility(View.GONE);
			this.weekText.setVisibility(View.VISIBLE);
		} else if (this.privateService.getName().equals("电话咨询")) {
			this.iconView.setImageResource(R.drawable.phone_service);
			this.onceText.setVisibility(View.VISIBLE);
			this.weekText.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		this.onceText = (TextView) this.findViewById(R.id.textView_editconsult_once);
		this.weekText = (TextView) this.findViewById(R.id.textView_editconsult_week);
		this.titleText = (TextView) this.findViewById(R.id.textView_editconsult_title);
		// Appending "" turns a null name into the text "null" instead of passing null to setText.
		this.titleText.setText(this.privateService.getName() + "");
		this.contentInput = (EditText) this.findViewById(R.id.edittext_editconsult_content);
		this.contentInput.setText(this.privateService.getIntroduce());
		this.priceInput = (EditText) this.findViewById(R.id.edittext_editconsult_price);
		this.priceInput.setText(this.privateService.getPrice() + "");
		this.soonButton = (Button) this.findViewById(R.id.button_editconsult_soon);
		this.saveButton = (Button) this.findViewById(R.id.button_editconsult_save);
		this.iconView = (ImageView) this.findViewById(R.id.imageView_editconsult_icon);
		this.backButton = (ImageView) this.findViewById(R.id.imageView_editconsult_back);

		this.onceText.setOnClickListener(this.clickListener);
		this.backButton.setOnClickListener(this.clickListener);
		this.soonButton.setOnClickListener(this.clickListener);
		this.saveButton.setOnClickListener(this.clickListener);

		// Created once here and kept in a field, so other code using this activity can show and
		// dismiss the same dialog.
		this.loadingDialog = new LoadingDialogFactory().createLoadingDialog(this,
				null);
		
		// The period label and the default price depend on the service name: for this name the
		// label reads one week and a zero price is shown as 50.0; for any other name the label
		// reads one time and the default is 10.0. A non-zero price keeps the value set above.
		if (this.titleText.getText().toString().equals("私人医师")) {
			this.onceText.setText("一周");
			if (this.privateService.getPrice() == 0) this.priceInput.setText("50.0");
		} else {
			this.onceText.setText("一次");
			if (this.privateService.getPrice() == 0) this.priceInput.setText("10.0");
		}

		((TextView) this.findViewById(R.id.activityTitle)).setOnClickListener(new EditConsultTitleClickListener(this));

	}

	/**
	 * Created when the activity is constructed, before onCreate, so initViews can attach it to all
	 * four views.
	 */
	private View.OnClickListener clickListener = new EditConsultClickListener(this);

	Handler handler = new EditConsultHandler(this);

	/**
	 * Each call starts a new thread that runs the task against this activity.
	 */
	final void saveService() {
		new Thread(new SaveConsultTask(this)).start();
	}
	
	/**
	 * Same pattern as saveService, but it runs the removal task.
	 */
	final void removeService() {
		new Thread(new RemoveConsultTask(this)).start();
	}

}

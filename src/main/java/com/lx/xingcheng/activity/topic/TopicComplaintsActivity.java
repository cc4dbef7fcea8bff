/*
 * Report screen offering four reasons, each a row with a check image. selectOption hides all four
 * images and shows the one passed in, so at most one of the four looks chosen. A single
 * OptionClickListener serves the four rows and the commit text. The handler is a ComplaintsHandler
 * built at the end of onCreate. dismissRunnable and dialog are package-visible for these helper
 * classes.
 */
package com.lx.xingcheng.activity.topic;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.base.MyFragmentActivity;

public class TopicComplaintsActivity extends MyFragmentActivity {
	
	private LinearLayout optionLayout1;
	private LinearLayout optionLayout2;
	private LinearLayout optionLayout3;
	private LinearLayout optionLayout4;
	ImageView optionImage1;
	ImageView optionImage2;
	ImageView optionImage3;
	ImageView optionImage4;
	
	private TextView commitText;
	/**
	 * One listener instance handles the commit text and all four option rows.
	 */
	View.OnClickListener clickListener =new OptionClickListener(this);
	/**
	 * Built at field initialisation with this activity, before any view exists.
	 */
	Runnable dismissRunnable =new DismissRunnable(this);
	Handler handler;
	Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_complaints);
		initViews();
		
		optionLayout1 =(LinearLayout)this.findViewById(R.id.ll_01);
		optionLayout2 =(LinearLayout)this.findViewById(R.id.ll_02);
		optionLayout3 =(LinearLayout)this.findViewById(R.id.ll_03);
		optionLayout4 =(LinearLayout)this.findViewById(R.id.ll_04);
		optionImage1 =(ImageView)this.findViewById(R.id.img_01);
		optionImage2 =(ImageView)this.findViewById(R.id.img_02);
		optionImage3 =(ImageView)this.findViewById(R.id.img_03);
		optionImage4 =(ImageView)this.findViewById(R.id.img_04);
		
		commitText =(TextView)this.findViewById(R.id.commit);
		commitText.setOnClickListener(clickListener);
		
		optionLayout1.setOnClickListener(clickListener);
		optionLayout2.setOnClickListener(clickListener);
		optionLayout3.setOnClickListener(clickListener);
		optionLayout4.setOnClickListener(clickListener);
		
		// handler stays null until this line, after every view has been bound.
		handler =new ComplaintsHandler(this);
	}

	private void initViews() {
		//  公共部分
		RelativeLayout backButton =(RelativeLayout)findViewById(R.id.activityBackBtn);
		TextView titleText =(TextView)findViewById(R.id.activityTitle);
		RelativeLayout rightButton =(RelativeLayout)findViewById(R.id.activityTitleRightBtn);
		// The title bar's right button is hidden; the commit text does the submitting.
		rightButton.setVisibility(View.GONE);
		titleText.setText("举报");
		//返回按钮
		backButton.setOnClickListener(new BackClickListener(this));
		//标题点击
		titleText.setOnClickListener(new TitleClickListener(this));
	}
	
	/**
	 * For example, selectOption(optionImage3) leaves only the third check image visible. Any
	 * option shown earlier is hidden first.
	 */
	void selectOption(ImageView optionImage){
		optionImage1.setVisibility(View.GONE);
		optionImage2.setVisibility(View.GONE);
		optionImage3.setVisibility(View.GONE);
		optionImage4.setVisibility(View.GONE);
		optionImage.setVisibility(View.VISIBLE);
	}
}

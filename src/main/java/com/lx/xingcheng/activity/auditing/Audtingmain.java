/*
 * Hub screen of the certification area. It shows the layout with identity, qualification and back
 * entries, and hands clicks on all three to one shared listener.
 */
package com.lx.xingcheng.activity.auditing;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lx.xingcheng.R;
import com.lx.xingcheng.base.MyFragmentActivity;

public class Audtingmain extends MyFragmentActivity {
	private LinearLayout identityLayout;
	private LinearLayout qualificationLayout;
	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载界面
		setContentView(R.layout.certification_center_activity);
		// 初始化界面控件
		initViews();
	}

	/**
	 * Must run after setContentView, since findViewById searches the layout that was just set.
	 */
	private void initViews() {
		// 初始化控件
		identityLayout = (LinearLayout) findViewById(R.id.certicernter_identity);
		qualificationLayout = (LinearLayout) findViewById(R.id.certicernter_qualification);
		backLayout = (RelativeLayout) findViewById(R.id.CertiCernter_back);
		// 添加事件监听器
		identityLayout.setOnClickListener(clickListener);
		qualificationLayout.setOnClickListener(clickListener);
		backLayout.setOnClickListener(clickListener);
	}

	/**
	 * The field initializer runs before onCreate, so the listener exists when initViews attaches
	 * it.
	 */
	private View.OnClickListener clickListener = new MainMenuClickListener(this);
}

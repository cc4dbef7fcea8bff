/*
 * Organization home screen that switches four tab fragments inside one container,
 * R.id.organizationHomeContent. Every tab TextView shares one TabClickListener, which calls
 * selectTab to restyle the tabs and then showFragment with an index from 0 to 3. Each fragment is
 * created on first use and is then hidden and shown rather than replaced, so a view it has built
 * stays alive across tab switches. onCreate must find the views and get the FragmentManager before
 * showFragment(0) runs.
 */
package com.lx.xingcheng.activity.organization;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.base.MyFragmentActivity;

/**
 * 机构主页
 */
public class OrganizationHomeActivity extends MyFragmentActivity {
	private FragmentManager fragmentManager;

	private ImageView backButton;

	/**
	 * Package-private so that TabClickListener can pass them to selectTab.
	 */
	TextView myTab, dynamicTab, classTab, recruitTab;

	/**
	 * Each stays null until its tab is first shown; hideFragments and showFragment test this to
	 * choose between add and show.
	 */
	private MyFragment myFragment;
	private DynamicFragment dynamicFragment;
	private CategoryFragment classFragment;
	private RecruitFragment recruitFragment;

	/**
	 * Built in the field initializer; all four tabs share this one instance.
	 */
	private View.OnClickListener tabClickListener = new TabClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_organization_home);

		initViews();

		fragmentManager = getSupportFragmentManager();

		// Shows index 0 without calling selectTab, so the starting tab styling stays as the layout
		// defines it.
		showFragment(0);
	}

	/**
	 * 初始化各控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageView_organization_back);
		backButton.setOnClickListener(new BackClickListener(this));

		myTab = (TextView) findViewById(R.id.organizationHome_my);
		dynamicTab = (TextView) findViewById(R.id.organizationHome_dynamic);
		classTab = (TextView) findViewById(R.id.organizationHome_class);
		recruitTab = (TextView) findViewById(R.id.organizationHome_recruit);

		myTab.setOnClickListener(tabClickListener);
		dynamicTab.setOnClickListener(tabClickListener);
		classTab.setOnClickListener(tabClickListener);
		recruitTab.setOnClickListener(tabClickListener);
	}

	/**
	 * TAB选中后的背景修改
	 * 
	 * @param selectTab
	 */
	void selectTab(TextView selectTab) {
		// All four tabs are reset first and the selected one is styled last, so the selected tab
		// ends up white on top_bar even though it is one of the four just reset.
		myTab.setTextColor(Color.parseColor("#53D772"));
		dynamicTab.setTextColor(Color.parseColor("#53D772"));
		classTab.setTextColor(Color.parseColor("#53D772"));
		recruitTab.setTextColor(Color.parseColor("#53D772"));

		myTab.setBackgroundResource(R.drawable.transparent);
		dynamicTab.setBackgroundResource(R.drawable.transparent);
		classTab.setBackgroundResource(R.drawable.transparent);
		recruitTab.setBackgroundResource(R.drawable.transparent);

		selectTab.setTextColor(Color.WHITE);
		selectTab.setBackgroundResource(R.drawable.top_bar);

	}

	/**
	 * 隐藏所有Fragment
	 * 
	 * @param transaction
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Null checks are needed because a fragment exists only after its first showFragment call.
		if (myFragment != null) {
			transaction.hide(myFragment);
		}
		if (dynamicFragment != null) {
			transaction.hide(dynamicFragment);
		}
		if (classFragment != null) {
			transaction.hide(classFragment);
		}
		if (recruitFragment != null) {
			transaction.hide(recruitFragment);
		}
	}

	/**
	 * 显示Fragment
	 * 
	 * @param index
	 */
	void showFragment(int index) {
		// Hiding everything and then showing one fragment happens in a single transaction. For
		// example, tapping index 1 and then index 0 first adds DynamicFragment while MyFragment is
		// hidden, then hides DynamicFragment and shows MyFragment again.
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		hideFragments(transaction);

		// An index outside 0 to 3 matches no case, so the transaction only hides fragments and
		// nothing stays visible.
		switch (index) {
		case 0:
			if (myFragment == null) {
				myFragment = new MyFragment();
				transaction.add(R.id.organizationHomeContent, myFragment);
			} else {
				transaction.show(myFragment);
			}
			break;
		case 1:
			if (dynamicFragment == null) {
				dynamicFragment = new DynamicFragment();
				transaction.add(R.id.organizationHomeContent, dynamicFragment);
			} else {
				transaction.show(dynamicFragment);
			}
			break;
		case 2:
			if (classFragment == null) {
				classFragment = new CategoryFragment();
				transaction.add(R.id.organizationHomeContent, classFragment);
			} else {
				transaction.show(classFragment);
			}
			break;
		case 3:
			if (recruitFragment == null) {
				recruitFragment = new RecruitFragment();
				transaction.add(R.id.organizationHomeContent, recruitFragment);
			} else {
				transaction.show(recruitFragment);
			}
			break;
		}

		// commit schedules the transaction; it is not applied at the moment of this call.
		transaction.commit();
	}
}

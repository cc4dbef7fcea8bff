/*
 * Hosts the seller's order tabs. Five header tabs switch one content container between four
 * order-list fragments and an after-sale fragment. Each fragment is created the first time its tab
 * is chosen and afterwards only hidden and shown, so its view and loaded list persist across
 * switches. A tab index from 0 to 4 drives both showFragment and updateTabColors, and index 0 is
 * shown at start. Tab clicks go to a ServerOrderClickListener built with this activity, and
 * startTask runs UpdateOrderStatusTask on a new thread.
 */
package com.lx.xingcheng.activity.serverorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;

import java.lang.ref.WeakReference;

/********************************************************************
 * 文件说明：
 * 服务端订单管理界面
 * 其中代付款、待确认、待评价、已完成和售后五个菜单可以切换
 */
public class ServerOrderActivity extends FragmentActivity {

	private RelativeLayout payLayout, affirmLayout, evaluateLayout, completedLayout, afterSaleLayout;
	private TextView payText, affirmText, evaluateText, completedText, afterSaleText;
	private FragmentManager fragmentManager;
	private ImageView returnButton;
	/**
	 * Static, so one ServerOrderHandler is shared by every instance of this activity.
	 */
	static Handler handler = new ServerOrderHandler();
	/**
	 * Each onCreate replaces it with the newest instance. Because it is weak, a reader must check
	 * get() for null.
	 */
	static WeakReference<ServerOrderActivity> instanceRef;
	PayOrderFragment payFragment;
	ConfirmOrderFragment confirmFragment;
	EvaluateOrderFragment evaluateFragment;
	CompletedOrderFragment completedFragment;
	private ServerOrderFragment afterSaleFragment;
	/**
	 * One listener instance is attached to all five tab layouts and to the return icon.
	 */
	private View.OnClickListener tabClickListener = new ServerOrderClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_order);
		instanceRef = new WeakReference<ServerOrderActivity>(this);
		initViews();
		// fragmentManager must be set before showFragment begins a transaction on it. initViews
		// must run before updateTabColors, which uses the tab TextViews.
		fragmentManager = getSupportFragmentManager();
		showFragment(0);
		updateTabColors(0);
	}

	/**
	 * 载入控件，设置监听器
	 */
	private void initViews() {
		payLayout = (RelativeLayout) findViewById(R.id.relativelayout_order_pay);
		payText = (TextView) findViewById(R.id.textView_order_pay);
		affirmLayout = (RelativeLayout) findViewById(R.id.relativelayout_order_affirm);
		affirmText = (TextView) findViewById(R.id.textView_order_affirm);
		evaluateLayout = (RelativeLayout) findViewById(R.id.relativelayout_order_estimate);
		evaluateText = (TextView) findViewById(R.id.textView_order_estimate);
		completedLayout = (RelativeLayout) findViewById(R.id.relativelayout_order_ok);
		completedText = (TextView) findViewById(R.id.textView_order_ok);
		afterSaleLayout = (RelativeLayout) findViewById(R.id.relativelayout_order_sellafter);
		afterSaleText = (TextView) findViewById(R.id.textView_order_sellafter);

		payLayout.setOnClickListener(tabClickListener);
		affirmLayout.setOnClickListener(tabClickListener);
		evaluateLayout.setOnClickListener(tabClickListener);
		completedLayout.setOnClickListener(tabClickListener);
		afterSaleLayout.setOnClickListener(tabClickListener);

		returnButton = (ImageView) findViewById(R.id.order_return);
		// The return icon is handled by the same tab listener, not by a listener of its own.
		returnButton.setOnClickListener(tabClickListener);
		TextView homeText = (TextView) findViewById(R.id.activityTitle);
		homeText.setOnClickListener(new BackToMainListener(this));
	}

	/**
	 * 将五个Fragment隐藏
	 * 
	 * @param fragmentTransaction
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		// Each fragment field stays null until its tab is first shown, so only fragments already
		// added are hidden.
		if (payFragment != null) {
			fragmentTransaction.hide(payFragment);
		}
		if (confirmFragment != null) {
			fragmentTransaction.hide(confirmFragment);
		}
		if (evaluateFragment != null) {
			fragmentTransaction.hide(evaluateFragment);
		}
		if (completedFragment != null) {
			fragmentTransaction.hide(completedFragment);
		}
		if (afterSaleFragment != null) {
			fragmentTransaction.hide(afterSaleFragment);
		}
	}

	/**
	 * 显示指定索引的Fragment（首次显示时创建），并隐藏其余的Fragment
	 */
	void showFragment(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Everything is hidden first, so after commit at most the chosen fragment is visible. For
		// example, moving from tab 0 to tab 2 for the first time hides payFragment and adds
		// evaluateFragment.
		hideFragments(transaction);
		switch (index) {
		case 0:
			// Adding a new fragment leads to its onCreateView and its single load of orders. Later
			// visits only show it, so the list is not reloaded on a tab switch.
			if (payFragment == null) {
				payFragment = new PayOrderFragment();
				transaction.add(R.id.content, payFragment);
			} else {
				transaction.show(payFragment);
			}
			break;
		case 1:
			if (confirmFragment == null) {
				confirmFragment = new ConfirmOrderFragment();
				transaction.add(R.id.content, confirmFragment);
			} else {
				transaction.show(confirmFragment);
			}
			break;
		case 2:
			if (evaluateFragment == null) {
				evaluateFragment = new EvaluateOrderFragment();
				transaction.add(R.id.content, evaluateFragment);
			} else {
				transaction.show(evaluateFragment);
			}
			break;
		case 3:
			if (completedFragment == null) {
				completedFragment = new CompletedOrderFragment();
				transaction.add(R.id.content, completedFragment);
			} else {
				transaction.show(completedFragment);
			}
			break;
		case 4:
			if (afterSaleFragment == null) {
				afterSaleFragment = new ServerOrderFragment();
				transaction.add(R.id.content, afterSaleFragment);
			} else {
				transaction.show(afterSaleFragment);
			}
			break;
		// An index outside 0 to 4 still commits, leaving every fragment hidden.
		default:
			break;
		}
		// commit schedules the transaction to run on the main thread rather than applying it
		// immediately.
		transaction.commit();
	}

	/**
	 * 根据Fragment的index来更新菜单条的文字颜色
	 * 
	 * @param index
	 *            Fragment在Activity的Fragment列表中的索引 0-代付款清单;1-待确认清单;2-待评价清单;3-已完成清单;4-售后清单
	 */
	@SuppressLint("ResourceAsColor")
	final void updateTabColors(int index) {
		// All five labels are reset to the unselected color first, so only the chosen one ends up
		// highlighted. An out-of-range index leaves all five unselected.
		payText.setTextColor(getResources().getColor(R.color.activityMainNoPress));
		affirmText.setTextColor(getResources().getColor(R.color.activityMainNoPress));
		evaluateText.setTextColor(getResources().getColor(R.color.activityMainNoPress));
		completedText.setTextColor(getResources().getColor(R.color.activityMainNoPress));
		afterSaleText.setTextColor(getResources().getColor(R.color.activityMainNoPress));

		switch (index) {
		case 0:
			// The highlight color is parsed from its hex string on each call.
			payText.setTextColor(android.graphics.Color.parseColor("#52D771"));
			break;
		case 1:
			affirmText.setTextColor(android.graphics.Color.parseColor("#52D771"));
			break;
		case 2:
			evaluateText.setTextColor(android.graphics.Color.parseColor("#52D771"));
			break;
		case 3:
			completedText.setTextColor(android.graphics.Color.parseColor("#52D771"));
			break;
		case 4:
			afterSaleText.setTextColor(android.graphics.Color.parseColor("#52D771"));
			break;
		default:
			break;
		}
	}

	/**
	 * 开启新线程执行 UpdateOrderStatusTask
	 */
	public void startTask(int orderNo, int status, int fragmentIndex, int mode) {
		// Each call starts a fresh thread. The four arguments go unchanged, with this activity, to
		// UpdateOrderStatusTask, and nothing here waits for the task or limits concurrent calls.
		Thread thread = new Thread(new UpdateOrderStatusTask(this, orderNo, status, fragmentIndex, mode));
		thread.start();
	}
}

/*
 * Order management screen with five tabs: awaiting payment, awaiting confirmation, awaiting
 * review, completed and after-sales. A tab click goes through OrderActivityClickListener; showTab
 * swaps the visible fragment in R.id.content and highlightTab recolours the labels, and both take
 * the same index 0 to 4. Each tab fragment is created on first display and afterwards only hidden
 * and shown, so its state lasts as long as the activity. updateOrderStatus sends a status change,
 * and the static handler, reaching this screen through the weak instance, updates the lists
 * afterwards.
 */
package com.lx.xingcheng.activity.order;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.base.MyFragmentActivity;

import java.lang.ref.WeakReference;

/********************************************************************
 * 文件说明：
 * 用户订单管理界面
 * 其中待付款、待确认、待评价、已完成和待售后五个菜单可以切换
 */
public class OrderActivity extends MyFragmentActivity {

	private RelativeLayout payLayout, affirmLayout, estimateLayout, okLayout, sellAfterLayout;
	private TextView payText, affirmText, estimateText, okText, sellAfterText;
	private FragmentManager fragmentManager;
	private ImageView returnButton;
	/**
	 * Static, so it outlives any single activity; it reaches the current screen only through
	 * instance.
	 */
	static Handler handler = new OrderActivityHandler();
	/**
	 * Weak, so the static handler does not keep a finished activity alive; get() returns null once
	 * the activity is collected.
	 */
	static WeakReference<OrderActivity> instance;
	OrderStatus0Fragment payFragment;
	OrderStatus1Fragment affirmFragment;
	OrderStatus2Fragment estimateFragment;
	OrderStatus3Fragment okFragment;
	OrderStatus4Fragment sellAfterFragment;
	/**
	 * Shared by the five tab layouts and the return button; the listener tells the views apart.
	 */
	private View.OnClickListener tabClickListener = new OrderActivityClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		// Set before any request can be sent, so the handler finds this activity while it lives.
		instance = new WeakReference<OrderActivity>(this);
		initViews();
		// Must be assigned before showTab, which opens a transaction on it; highlightTab in turn
		// needs the labels that initViews finds.
		fragmentManager = getSupportFragmentManager();
		showTab(0);
		highlightTab(0);
	}

	/**
	 * 载入控件，设置监听器
	 */
	private void initViews() {
		payLayout = (RelativeLayout) findViewById(R.id.relativelayout_order_pay);
		payText = (TextView) findViewById(R.id.textView_order_pay);
		affirmLayout = (RelativeLayout) findViewById(R.id.relativelayout_order_affirm);
		affirmText = (TextView) findViewById(R.id.textView_order_affirm);
		estimateLayout = (RelativeLayout) findViewById(R.id.relativelayout_order_estimate);
		estimateText = (TextView) findViewById(R.id.textView_order_estimate);
		okLayout = (RelativeLayout) findViewById(R.id.relativelayout_order_ok);
		okText = (TextView) findViewById(R.id.textView_order_ok);
		sellAfterLayout = (RelativeLayout) findViewById(R.id.relativelayout_order_sellafter);
		sellAfterText = (TextView) findViewById(R.id.textView_order_sellafter);

		payLayout.setOnClickListener(tabClickListener);
		affirmLayout.setOnClickListener(tabClickListener);
		estimateLayout.setOnClickListener(tabClickListener);
		okLayout.setOnClickListener(tabClickListener);
		sellAfterLayout.setOnClickListener(tabClickListener);

		returnButton = (ImageView) findViewById(R.id.order_return);
		returnButton.setOnClickListener(tabClickListener);
		TextView homeText = (TextView) findViewById(R.id.activityTitle);
		homeText.setOnClickListener(new OrderActivityHomeClickListener(this));
	}

	/**
	 * 将五个Fragment隐藏
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Tabs never shown are still null and are skipped; hiding every created fragment first
		// leaves only the chosen one visible after commit.
		if (payFragment != null) {
			transaction.hide(payFragment);
		}
		if (affirmFragment != null) {
			transaction.hide(affirmFragment);
		}
		if (estimateFragment != null) {
			transaction.hide(estimateFragment);
		}
		if (okFragment != null) {
			transaction.hide(okFragment);
		}
		if (sellAfterFragment != null) {
			transaction.hide(sellAfterFragment);
		}
	}

	/**
	 * 显示指定索引的Fragment（首次显示时创建），并隐藏其余的Fragment
	 * 
	 * @param index
	 *            0-待付款;1-待确认;2-待评价;3-已完成;4-待售后
	 */
	void showTab(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Everything is hidden before the chosen tab is added or shown, so clicking the current
		// tab again still ends with it visible.
		hideFragments(transaction);
		switch (index) {
		case 0:
			if (payFragment == null) {
				payFragment = new OrderStatus0Fragment();
				transaction.add(R.id.content, payFragment);
			} else {
				transaction.show(payFragment);
			}
			break;
		case 1:
			if (affirmFragment == null) {
				affirmFragment = new OrderStatus1Fragment();
				transaction.add(R.id.content, affirmFragment);
			} else {
				transaction.show(affirmFragment);
			}
			break;
		case 2:
			if (estimateFragment == null) {
				estimateFragment = new OrderStatus2Fragment();
				transaction.add(R.id.content, estimateFragment);
			} else {
				transaction.show(estimateFragment);
			}
			break;
		case 3:
			if (okFragment == null) {
				okFragment = new OrderStatus3Fragment();
				transaction.add(R.id.content, okFragment);
			} else {
				transaction.show(okFragment);
			}
			break;
		case 4:
			if (sellAfterFragment == null) {
				sellAfterFragment = new OrderStatus4Fragment();
				transaction.add(R.id.content, sellAfterFragment);
			} else {
				transaction.show(sellAfterFragment);
			}
			break;
		// An index outside 0 to 4 hides every tab and shows none, yet the transaction is still
		// committed.
		default:
			break;
		}
		transaction.commit();
	}

	/**
	 * 根据Fragment的index来更新菜单条的文字颜色
	 */
	void highlightTab(int index) {
		// Every label is reset first, so exactly one ends green for indices 0 to 4 and none for
		// any other value.
		int normal = getResources().getColor(R.color.activityMainNoPress);
		payText.setTextColor(normal);
		affirmText.setTextColor(normal);
		estimateText.setTextColor(normal);
		okText.setTextColor(normal);
		sellAfterText.setTextColor(normal);

		int pressed = android.graphics.Color.parseColor("#52D771");
		switch (index) {
		case 0:
			payText.setTextColor(pressed);
			break;
		case 1:
			affirmText.setTextColor(pressed);
			break;
		case 2:
			estimateText.setTextColor(pressed);
			break;
		case 3:
			okText.setTextColor(pressed);
			break;
		case 4:
			sellAfterText.setTextColor(pressed);
			break;
		default:
			break;
		}
	}

	/**
	 * 修改订单状态；成功后OrderActivityHandler按新状态(what)移除来源列表(arg2)中的该行(arg1)
	 * 
	 * @param orderNo
	 *            订单号
	 * @param status
	 *            新状态 2-确认验收;3-关闭售后;4-售后处理;6-删除订单
	 * @param position
	 *            条目位置
	 * @param fromTab
	 *            条目所在的列表
	 */
	public void updateOrderStatus(String orderNo, int status, int position, int fromTab) {
		RequestParams params = new RequestParams();
		params.put("orderNo", orderNo);
		params.put("statu", status + "");
		// The server gets only the order number and the status as strings, e.g. status 6 as "6";
		// the status, row position and source tab also go to the callback for the follow-up list
		// update.
		sendRequest(new OrderActionRequestCallback(this, params, HttpUtil.SERVER
				+ "/provider/updateorderstuta", status, position, fromTab), 0);
	}
}

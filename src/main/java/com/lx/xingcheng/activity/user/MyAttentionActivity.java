/*
 * A three-tab screen of followed items. Each tab's fragment is created the first time it is
 * selected and added to R.id.content; later selections only hide the others and show it, so each
 * fragment keeps its state across switches. onCreate must get the fragment manager before the
 * first showTab(0). One listener built from this activity receives clicks on the three tabs and
 * the return icon, and the title text gets its own back listener.
 */
package com.lx.xingcheng.activity.user;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;

public class MyAttentionActivity extends FragmentActivity{
	private ImageView returnButton;

	private RelativeLayout serverTab;            // 关注的服务器 
	private TextView serverTabText;              // 关注的服务器文本
	private RelativeLayout serviceTab;           // 关注的服务 
	private TextView serviceTabText;             // 关注的服务文本
	private RelativeLayout userTab;              // 关注的用户 
	private TextView userTabText;                // 关注的用户文本

	private FragmentManager fragmentManager;
	private AttentionServerFragment serverFragment;      // 关注的服务器界面
	private MyAttentionServiceFragment serviceFragment;  // 关注的服务界面
	private UserAttentionCallback userFragment;          // 关注的用户界面
	
	/**
	 * Built during field initialization, so it exists before initViews attaches it to the three
	 * tabs and the return icon.
	 */
	private View.OnClickListener tabClickListener = new MyAttentionTabClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myattention);
		initViews();
		// This must be set before showTab, which uses it on its first line.
		fragmentManager = getSupportFragmentManager();
		showTab(0);
		updateTabColors(0);
	}

	/**
	 * Hides every fragment created so far; the null checks skip tabs that have never been opened.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (serverFragment != null) {
			transaction.hide(serverFragment);
		}
		if (serviceFragment != null) {
			transaction.hide(serviceFragment);
		}
		if (userFragment != null) {
			transaction.hide(userFragment);
		}
	}

	/**
	 * 设置tab切换功能和初始界面
	 */
	void showTab(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
			case 0:
				if (serverFragment == null) {
					serverFragment = new AttentionServerFragment();
					transaction.add(R.id.content, serverFragment);
				} else {
					transaction.show(serverFragment);
				}
				break;
			case 1:
				if (serviceFragment == null) {
					serviceFragment = new MyAttentionServiceFragment();
					transaction.add(R.id.content, serviceFragment);
				} else {
					transaction.show(serviceFragment);
				}
				break;
			case 2:
				if (userFragment == null) {
					userFragment = new UserAttentionCallback();
					transaction.add(R.id.content, userFragment);
				} else {
					transaction.show(userFragment);
				}
				break;
		}
		// commit schedules the transaction on the main thread instead of applying it immediately.
		transaction.commit();
	}
	
	private void initViews() {
		serverTab = (RelativeLayout) findViewById(R.id.relativelayout_myattention_server);
		serverTabText = (TextView) findViewById(R.id.textView_myattention_server);
		serviceTab = (RelativeLayout) findViewById(R.id.relativelayout_myattention_service);
		serviceTabText = (TextView) findViewById(R.id.textView_myattention_service);
		userTab = (RelativeLayout) findViewById(R.id.relativelayout_myattention_user);
		userTabText = (TextView) findViewById(R.id.textView_myattention_user);
		
		serverTab.setOnClickListener(tabClickListener);
		serviceTab.setOnClickListener(tabClickListener);
		userTab.setOnClickListener(tabClickListener);
		
		returnButton = (ImageView) this.findViewById(R.id.myattention_return);
		returnButton.setOnClickListener(tabClickListener);

		TextView titleTextView=(TextView)this.findViewById(R.id.activityTitle);
		titleTextView.setOnClickListener(new MyAttentionBackClickListener(this));
	}

	/**
	 * All three labels are reset to gray first, so only the chosen index stands out; an index
	 * outside 0 to 2 leaves all of them gray.
	 */
	final void updateTabColors(int tabIndex) {
		serverTabText.setTextColor(getResources().getColor(R.color.textColorGray_middle));
		serviceTabText.setTextColor(getResources().getColor(R.color.textColorGray_middle));
		userTabText.setTextColor(getResources().getColor(R.color.textColorGray_middle));

		switch (tabIndex) {
			case 0:
				serverTabText.setTextColor(getResources().getColor(R.drawable.top_bar));
				break;
			case 1:
				serviceTabText.setTextColor(getResources().getColor(R.drawable.top_bar));				
				break;
			case 2:
				userTabText.setTextColor(getResources().getColor(R.drawable.top_bar));
				break;
		}
	}
}

package com.lx.xingcheng.activity.main;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.eim.database.MessageDao;
import com.lx.xingcheng.eim.fragment.MessageFragment;
import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;
import com.lx.xingcheng.slidingmenu.SlidingMenu;

import java.util.ArrayList;
import java.util.Timer;

public class MainActivity extends FragmentActivity {

	ImageView homeBarImage;
	private TextView messageTipView;
	private RelativeLayout homeBarLayout;
	private TextView homeBarText;
	private RelativeLayout serviceBarLayout;
	ImageView serviceBarImage;
	private TextView serviceBarText;
	private RelativeLayout discoverBarLayout;
	ImageView discoverBarImage;
	private TextView discoverBarText;
	private RelativeLayout messageBarLayout;
	ImageView messageBarImage;
	private TextView messageBarText;

	private FragmentManager fragmentManager;
	private SlidingMenu slidingMenu;
	private HomePageFragment homeFragment;
	private ServiceRootFragment serviceFragment;
	private FindFragment discoverFragment;
	private ProviderCenterFragment listFragment;
	private MessageFragment chatFragment;
	private CenterFragment menuFragment;
	private int currentTab = 5;
	private int secondaryTab = 3;
	static Boolean exitPressed = false;
	private MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every create builds the menu and tab fragments anew (the menu and home page take the
		// SlidingMenu), so the saved fragments are not restored beside them.
		super.onCreate(null);
		setContentView(R.layout.activity_main);
		fragmentManager = getSupportFragmentManager();
		app = (MyApplication) getApplication();
		initSlidingMenu();
		initViews();
		IntentFilter offMessageFilter = new IntentFilter();
		offMessageFilter.addAction("com.lx.xingcheng.MainActivity.offMessageBroadcastReceiver");
		registerReceiver(offMessageReceiver, offMessageFilter);
		showFragment(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(offMessageReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUnreadCount();
	}

	private void initSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setFadeDegree(0.35F);
		slidingMenu.setFadeEnabled(true);
		slidingMenu.setBehindScrollScale(0.133F);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.fragment_leftmenuleft);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		slidingMenu.setBehindOffset(0);
		menuFragment = new CenterFragment(slidingMenu);
		transaction.replace(R.id.menu, menuFragment).commit();
	}

	private void initViews() {
		homeBarLayout = (RelativeLayout) findViewById(R.id.bar_layout0);
		serviceBarLayout = (RelativeLayout) findViewById(R.id.bar_layout1);
		discoverBarLayout = (RelativeLayout) findViewById(R.id.bar_layout2);
		messageBarLayout = (RelativeLayout) findViewById(R.id.bar_layout5);

		homeBarImage = (ImageView) findViewById(R.id.bar_image0);
		serviceBarImage = (ImageView) findViewById(R.id.bar_image1);
		discoverBarImage = (ImageView) findViewById(R.id.bar_image2);
		messageBarImage = (ImageView) findViewById(R.id.bar_image5);

		homeBarText = (TextView) findViewById(R.id.text0);
		serviceBarText = (TextView) findViewById(R.id.text1);
		discoverBarText = (TextView) findViewById(R.id.text2);
		messageBarText = (TextView) findViewById(R.id.text5);

		messageTipView = (TextView) findViewById(R.id.message_tip_num);

		homeBarLayout.setOnClickListener(tabClickListener);
		serviceBarLayout.setOnClickListener(tabClickListener);
		discoverBarLayout.setOnClickListener(tabClickListener);
		messageBarLayout.setOnClickListener(tabClickListener);
	}

	public void selectTab(int idx) {
		homeBarImage.setImageResource(R.drawable.zhuye2);
		homeBarText.setTextColor(getResources().getColor(R.color.activityMainNoPress));
		if (idx == 3) {
			showFragment(3);
		} else if (idx == 4) {
			showFragment(4);
		}
	}
	private View.OnClickListener tabClickListener = new MainTabClickListener(this);

	final void highlightTab(ImageView iv, int tab) {
		// Leaving tab 4 for tab 3 counts as staying on the same tab
		if (currentTab != tab && (currentTab != 4 || tab != 3)) {
			homeBarImage.setImageResource(R.drawable.shouye_icon0);
			serviceBarImage.setImageResource(R.drawable.fuwu_icon0);
			discoverBarImage.setImageResource(R.drawable.faxian_icon0);
			messageBarImage.setImageResource(R.drawable.xiaoxi_icon0);

			homeBarText.setTextColor(getResources().getColor(R.color.textColorGray_middle));
			serviceBarText.setTextColor(getResources().getColor(R.color.textColorGray_middle));
			discoverBarText.setTextColor(getResources().getColor(R.color.textColorGray_middle));
			messageBarText.setTextColor(getResources().getColor(R.color.textColorGray_middle));

			switch (tab) {
				case 0:
					iv.setImageResource(R.drawable.shouye_icon1);
					homeBarText.setTextColor(getResources().getColor(R.drawable.top_bar));
					break;
				case 1:
					iv.setImageResource(R.drawable.fuwu_icon1);
					serviceBarText.setTextColor(getResources().getColor(R.drawable.top_bar));
					break;
				case 2:
					iv.setImageResource(R.drawable.faxian_icon1);
					discoverBarText.setTextColor(getResources().getColor(R.drawable.top_bar));
					break;
				case 5:
					iv.setImageResource(R.drawable.xiaoxi_icon1);
					messageBarText.setTextColor(getResources().getColor(R.drawable.top_bar));
					break;
				default:
					break;
			}
			if (tab == 3) {
				if (secondaryTab == 4) {
					showFragment(4);
				} else {
					showFragment(3);
				}
			} else {
				showFragment(tab);
			}
		}
	}
	final void refreshUnreadCount() {
		if (app.isLoggedIn()) {
			ArrayList<Integer> list = (ArrayList) new MessageDao(this).countUnread(app.getYUser().getId() + "");
			int total = 0;
			for (Integer i : list) {
				total += i;
			}
			if (total == 0) {
				messageTipView.setVisibility(View.GONE);
			} else {
				messageTipView.setText(total + "");
				messageTipView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void hideAllFragments(FragmentTransaction transaction) {
		if (homeFragment != null)
			transaction.hide(homeFragment);
		if (serviceFragment != null)
			transaction.hide(serviceFragment);
		if (discoverFragment != null)
			transaction.hide(discoverFragment);
		if (listFragment != null)
			transaction.hide(listFragment);
		if (chatFragment != null)
			transaction.hide(chatFragment);
	}

	private void showFragment(int tab) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideAllFragments(transaction);

		currentTab = tab;
		switch (tab) {
			case 0:
				if (homeFragment == null) {
					homeFragment = new HomePageFragment(slidingMenu);
					transaction.add(R.id.content, homeFragment);
				} else {
					transaction.show(homeFragment);
				}
				break;
			case 1:
				if (serviceFragment == null) {
					serviceFragment = new ServiceRootFragment();
					transaction.add(R.id.content, serviceFragment);
				} else {
					transaction.show(serviceFragment);
				}
				break;
			case 2:
				if (discoverFragment == null) {
					discoverFragment = new FindFragment();
					transaction.add(R.id.content, discoverFragment);
				} else {
					transaction.show(discoverFragment);
				}
				break;
			case 5:
				if (chatFragment == null) {
					chatFragment = new MessageFragment();
					transaction.add(R.id.content, chatFragment);
				} else {
					transaction.show(chatFragment);
				}
				break;
			case 4:
				if (listFragment == null) {
					listFragment = new ProviderCenterFragment();
					transaction.add(R.id.content, listFragment);
				} else {
					transaction.show(listFragment);
				}
				secondaryTab = 4;
				break;
			default:
				break;
		}
		transaction.commit();
	}

	final void disconnectIm() {
		XmppConnectionManager.getInstance().disconnect();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
				return true;
			}

			if (currentTab == 1) {
				if (serviceFragment.canFilter())
					return true;
			}

			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// A second back press within two seconds exits the app
	private void confirmExit() {
		if (!exitPressed) {
			exitPressed = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			new Timer().schedule(new ResetFlagTask(this), 2000);
		} else {
			new Thread(new WaitAndLoadRunnable(this)).start();
			
			finish();
		}
	}

	private BroadcastReceiver offMessageReceiver = new MainReceiver(this);
}

/*
 * A profile page for the user passed in the intent under "YUser", or for the logged-in user.
 * onCreate stores the intent's user. onResume decides whether the page shows someone else; if so,
 * it shows the follow and chat icons, disables avatar clicks and requests the follow status. It
 * then fills in the name, sex images, age and home city and shows the first of four tab fragments,
 * each created on first use. The follow, unfollow and chat actions read both the logged-in user
 * and the shown user, their responses go to request classes built from this activity, and the
 * static handler reaches the screen through activityRef.
 */
package com.lx.xingcheng.activity.user;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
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
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.eim.activity.chat.ChatActivity;
import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.view.MyRoundImageView;
import com.lx.xingcheng.view.MyRoundImageViewNoNetwork;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

/**
 * 我的个人中心
 *
 */
public class MyHomePageActivity extends MyFragmentActivity {
	private MyRoundImageView avatarView;           // 头像
	private ImageView centerIcon;  
	private ImageView sexIcon;                   // 性别图标                   
	private ImageView homeBackButton;            // 回退按钮
	
	/**
	 * Public so that collaborating classes can read the displayed user; onResume may replace it
	 * with the logged-in user.
	 */
	public YUser user;                // 当前用户信息
	private TextView nameView;           // 名字
	private TextView ageView;            // 年龄
	private TextView addressView;        // 地址
	private TextView dataView;           // 基本资料
	private TextView stateView;          // 动态
	private TextView careView;           // 关注
	private TextView fansView;           // 粉丝
	
	static WeakReference<MyHomePageActivity> activityRef;
	static Handler handler = new MyHomePageHandler();
	private ImageView chatIcon;          // 私聊
	ImageView attentionIcon;             // 关注按钮
	MyApplication app;
	
	private RelativeLayout tab1Layout;
	private RelativeLayout tab2Layout;
	private RelativeLayout tab3Layout;
	private RelativeLayout tab4Layout;
	
	private FragmentManager fragmentManager;
	private MyInfoFragment infoFragment;                  // 基本资料界面对象
	private MyDynamicFragment photosFragment;
	private MyAttentionFragment dynamicFragment;
	private MyFansFragment friendsFragment;               // 粉丝界面对象
	
	private Intent intent;                       // 其他activity传来的intent
	/**
	 * Package-visible so that collaborators can keep the follow state; this class only declares
	 * it.
	 */
	boolean isFocusedUser;
	private View.OnClickListener clickListener = new MyHomePageClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myhomepageactivity);
		app=(MyApplication)getApplication();
		activityRef = new WeakReference<>(this);
		intent = getIntent();
		initViews();
		fragmentManager = getSupportFragmentManager();
		// The extra is read after initViews; if it is missing, user stays null until onResume,
		// which fills it only when someone is logged in.
		user=(YUser)(intent.getSerializableExtra("YUser"));
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (infoFragment != null) {
			transaction.hide(infoFragment);
		}
		if (photosFragment != null) {
			transaction.hide(photosFragment);
		}
		if (dynamicFragment != null) {
			transaction.hide(dynamicFragment);
		}
		if (friendsFragment != null) {
			transaction.hide(friendsFragment);
		}
	}

	/**
	 * 设置tab切换功能和初始界面
	 */
	void showFragment(int index) {
		// Hides every existing fragment, then adds the chosen one to R.id.myHomeContent on first
		// use or shows it again; an index outside 0 to 3 just hides everything.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
			case 0:
				if (infoFragment == null) {
					infoFragment = new MyInfoFragment();						
					transaction.add(R.id.myHomeContent, infoFragment);
				} else {
					 transaction.show(infoFragment);
				}
				break;
			case 1:
				if (photosFragment == null) {
					photosFragment = new MyDynamicFragment();
					
					transaction.add(R.id.myHomeContent, photosFragment);
				} else {
					transaction.show(photosFragment);
				}
				break;
			case 2:
				if (dynamicFragment == null) {
					dynamicFragment = new MyAttentionFragment();
					
					transaction.add(R.id.myHomeContent, dynamicFragment);
				} else {
					transaction.show(dynamicFragment);
				}
				break;
			case 3:
				if (friendsFragment == null) {
					friendsFragment = new MyFansFragment();
					transaction.add(R.id.myHomeContent, friendsFragment);
				} else {
					transaction.show(friendsFragment);
				}
				break;
		}
		transaction.commit();
	}

	private void initViews() {
		centerIcon=(MyRoundImageViewNoNetwork)this.findViewById(R.id.imageView_center_icon_back);
		attentionIcon = (ImageView) this.findViewById(R.id.providerHome_attention_image);
		chatIcon = (ImageView) this.findViewById(R.id.provider_homepage_chat);
		tab1Layout = (RelativeLayout) findViewById(R.id.relativelayout1);
		tab2Layout = (RelativeLayout) findViewById(R.id.relativelayout2);
		tab3Layout = (RelativeLayout) findViewById(R.id.relativelayout3);
		tab4Layout = (RelativeLayout) findViewById(R.id.relativelayout4);
		
		tab1Layout.setOnClickListener(clickListener);
		tab2Layout.setOnClickListener(clickListener);
		tab3Layout.setOnClickListener(clickListener);
		tab4Layout.setOnClickListener(clickListener);
		avatarView = (MyRoundImageView)findViewById(R.id.imageView_icon);

		sexIcon = (ImageView) this.findViewById(R.id.imageView_sex);
		homeBackButton = (ImageView)findViewById(R.id.imageView_homepage_back);
		
		nameView = (TextView) findViewById(R.id.textView_name);
		ageView = (TextView) findViewById(R.id.textView_age);
		addressView = (TextView) findViewById(R.id.textView_address);
		
		dataView = (TextView) findViewById(R.id.textView_data);
		stateView = (TextView) findViewById(R.id.textView_state);
		careView = (TextView) findViewById(R.id.textView_care);
		fansView = (TextView) findViewById(R.id.textView_fans);
		
		attentionIcon.setOnClickListener(clickListener);
		careView.setOnClickListener(clickListener);
		chatIcon.setOnClickListener(clickListener);
		avatarView.setOnClickListener(clickListener);
		homeBackButton.setOnClickListener(clickListener);
		dataView.setOnClickListener(clickListener);
		stateView.setOnClickListener(clickListener);
		careView.setOnClickListener(clickListener);
		fansView.setOnClickListener(clickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (app.isLoggedIn()) {
			// The page shows another user when the viewer is logged in and the ids differ;
			// Integer.equals compares values, so two boxed ids holding the same number count as
			// the same user.
			if (user != null &&!user.getId().equals(app.getYUser().getId())) {
				attentionIcon.setVisibility(View.VISIBLE);
				chatIcon.setVisibility(View.VISIBLE);
				avatarView.setOnClickListener(null); // 不能放大头像
				checkFocus();
			} else {
				// On one's own page, or when no user came with the intent, the page uses the
				// logged-in user, and the follow and chat icons keep their layout visibility.
				user = app.getYUser();
			}
		} else {
			// A visitor who is not logged in still sees the follow and chat icons, but checkFocus
			// is skipped because it needs the logged-in user's id.
			attentionIcon.setVisibility(View.VISIBLE);
			chatIcon.setVisibility(View.VISIBLE);
			avatarView.setOnClickListener(null); // 不能放大头像
		}
		
		// The default resource is set before the URL, so the placeholder shows while the image
		// loads or if loading fails.
		avatarView.setDefaultImageResId(R.drawable.user_icon_moren);
		// The user's image path is appended to the server base address to form the full URL.
		avatarView.setImageUrl(HttpUtil.SERVER + user.getImage(), app.getImageLoaderManager().imageLoader);

		if (user.getNickname() != null) {
			nameView.setText(user.getNickname());
		}
		if (user.getSex() != null) {
			// Sex value 1 sets the woman icon; any other value leaves sexIcon unchanged.
			if(user.getSex().intValue()==1){
				sexIcon.setImageResource(R.drawable.sex_woman);
			}
			// For the background image, 0 picks one drawable and every other value, including 1,
			// picks the other.
			if (user.getSex().intValue() == 0) {
				centerIcon.setImageResource(R.drawable.image_back_nan);
			}
			else{
			centerIcon.setImageResource(R.drawable.image_back_nv);
		   }
		}
		if (user.getBirthday() != null) {
			// 根据生日设置年龄
			Date birthday = user.getBirthday();
			Calendar birthdayCalendar = Calendar.getInstance();
			birthdayCalendar.setTime(birthday);
			Calendar currTime = Calendar.getInstance();
			// The current time is taken on every resume, so the age shown moves forward once a
			// birthday has passed.
			int age = DateUtils.age(birthdayCalendar, currTime);
			ageView.setText(age + "岁");
		}
		if (user.getYCityByHome() != null && user.getYCityByHome().getName() != null) {
			addressView.setText(user.getYCityByHome().getName());
		}

		// This runs on every resume, so coming back to the page always switches to the first tab.
		showFragment(0);
	}

	/**
	 * 私聊
	 */
	final void startChat() {
		// If the connection manager reports offline, the method does nothing and shows no message.
		if (XmppConnectionManager.getInstance().isOnline()) {
			int toUserId = user.getId();
			Intent intent = new Intent(this, ChatActivity.class);
			// Both the peer and the sender are passed as user-id strings, and type 0 marks a
			// one-to-one chat.
			intent.putExtra("toName", ""+toUserId); // 用户名
			intent.putExtra("myName", ""+app.getYUser().getId());
			intent.putExtra("type", 0); // 单聊
			intent.putExtra("yUser", user);
			startActivity(intent);
		}
	}
	
	private void checkFocus() {
		RequestParams params = new RequestParams();
		params.put("userid", ""+app.getYUser().getId());
		params.put("password", app.getYUser().getPassword());
		params.put("id", ""+user.getId());
		// Sends the viewer's id and stored password with the shown user's id; FollowRequestHandler
		// handles the result.
		sendRequest(new FollowRequestHandler(this, params, HttpUtil.SERVER + "/focuson/isfocuson"), 0);
	}
	
	/**
	 * Uses the same three parameters as checkFocus but posts them to the cancel endpoint.
	 */
	final void cancelFocus() {
		RequestParams params = new RequestParams();
		Integer userId = app.getYUser().getId();
		String password = app.getYUser().getPassword();
		params.put("userid", ""+userId);
		params.put("password", password);
		params.put("id", ""+user.getId());
		sendRequest(new UnfollowRequestHandler(this, params, HttpUtil.SERVER + "/focuson/cancelfocusonuser"), 0);		
	}
	
	/**
	 * 请求加关注接口
	 */
	final void addFocus() {
		// Uses the same viewer id, stored password and target id as checkFocus, posted to the
		// follow endpoint.
		RequestParams params = new RequestParams();
		params.put("userid", ""+app.getYUser().getId());
		params.put("password", app.getYUser().getPassword());
		params.put("id", ""+user.getId());
		sendRequest(new MessageRequestHandler(this, params, HttpUtil.SERVER + "/focuson/userfocusonuser"), 0);
	}

}

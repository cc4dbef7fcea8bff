/*
 * Shows one service provider's profile page, built from the YProvider passed in the starting
 * Intent: a header with avatar, name, sex, age and native city, plus two tabs that switch between
 * an introduction fragment and a services fragment. Click handling goes to a shared listener
 * object, which calls back into the package-private methods here to follow, unfollow, chat or
 * switch tabs. Follow state is requested from the server on every resume for logged-in users. A
 * static Handler and a weak reference to the current instance let static code reach the live page
 * without keeping it alive.
 */
package com.lx.xingcheng.activity.provider;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.user.LoginActivity;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.eim.activity.chat.ChatActivity;
import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.view.MyRoundImageView;
import com.lx.xingcheng.view.MyRoundImageViewNoNetwork;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class ProviderHomePageActivity extends MyFragmentActivity{
	/**
	 * Replaced in each onCreate, so it always points at the newest instance; a weak reference does
	 * not stop a destroyed activity from being collected.
	 */
	static WeakReference<ProviderHomePageActivity> activityRef;
	static Handler handler = new ProviderHomePageHandler();
	
	ScrollView scrollView;
	private ImageView returnButton;
	private ImageView shareButton;
	ImageView attentionButton;
	private MyRoundImageViewNoNetwork iconBackground;
	private MyRoundImageView providerIcon;
	private ImageView chatButton;
	private ImageView phoneButton;
	private TextView nameView;
	private TextView sexView;
	private TextView ageView;
	private TextView addressView;
	private TextView introduceTitleView;
	private TextView serviceTitleView;
	
	YProvider provider;
	MyApplication application;
	private FragmentManager fragmentManager;
	private ProviderIntroduceFragment introFragment;
	private ProviderServiceFragment serviceFragment;
	/**
	 * Starts at -1 so the first selectTab call for any tab is not skipped as a repeat.
	 */
	private int currentTab = -1;
	
	/**
	 * Must be decided before initViews runs, because initViews reads it to hide the follow, chat
	 * and phone buttons on the provider's own page.
	 */
	private boolean isOwnProfile = false;
	boolean isFollowed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provider_homepage);
		fragmentManager = getSupportFragmentManager();
		// After a restore the fragment manager has already re-added the tab fragments, so they are
		// found by tag here; otherwise showTab would add second copies on top.
		if(savedInstanceState != null){
			introFragment = (ProviderIntroduceFragment) fragmentManager.findFragmentByTag("intro");
			serviceFragment = (ProviderServiceFragment) fragmentManager.findFragmentByTag("service");
		}
		application = (MyApplication) getApplication();
		activityRef = new WeakReference<ProviderHomePageActivity>(this);

		//获得该页面从上一个页面所携带的provider对象
		provider = (YProvider) getIntent().getSerializableExtra("provider");
		
		//判断该提供者是否是自己作为提供者时的个人主页
		if(application.isProviderUser()){
			// Compares unboxed int values, because comparing two Integer objects with == would
			// test identity, not value.
			if(provider.getId().intValue() == application.getProvider().getId().intValue()){
				isOwnProfile = true;
			}
		}
		
		// Views are bound first, then filled, then the first tab is shown; showTab(0) sets
		// currentTab to 0 but does not recolor the tab titles.
		initViews();
		fillProviderData();
		showTab(0);	
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// The follow check reads the logged-in user's id and password, so it is only sent when a
		// user is logged in.
		if(application.isLoggedIn()){
			checkFollowState();
		}
	}

	private void initViews(){
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		returnButton = (ImageView) findViewById(R.id.provider_homepage_return);
		shareButton = (ImageView) findViewById(R.id.providerHome_share_image);
		attentionButton = (ImageView) findViewById(R.id.providerHome_attention_image);
		iconBackground = (MyRoundImageViewNoNetwork) findViewById(R.id.provider_homepage_icon_bg);
		providerIcon = (MyRoundImageView) findViewById(R.id.provider_homepage_icon);
		chatButton = (ImageView) findViewById(R.id.provider_homepage_chat);
		phoneButton = (ImageView) findViewById(R.id.provider_homepage_phone);
		nameView = (TextView) findViewById(R.id.provider_homepage_name);
		sexView = (TextView) findViewById(R.id.provider_homepage_sex);
		ageView = (TextView) findViewById(R.id.provider_homepage_age);
		addressView = (TextView) findViewById(R.id.provider_homepage_address);
		introduceTitleView = (TextView) findViewById(R.id.provider_homepage_fragment_title_introduce);
		serviceTitleView = (TextView) findViewById(R.id.provider_homepage_fragment_title_service);
		
		returnButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		attentionButton.setOnClickListener(clickListener);
		introduceTitleView.setOnClickListener(clickListener);
		serviceTitleView.setOnClickListener(clickListener);
		// The phone button gets its listener later, in fillProviderData, and only when free calls
		// are allowed.
		chatButton.setOnClickListener(clickListener);
		
		if(isOwnProfile){
			attentionButton.setVisibility(View.GONE);
			chatButton.setVisibility(View.GONE);
			phoneButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示该提供者的信息
	 */
	private void fillProviderData(){
		//根据性别设置提供者的背景图片
		if(provider.getYUser()!=null){
			// Sex 0 gives the blue background and the first label below, any other non-null value
			// gives the drawable background and the second label; a null sex leaves the background
			// unchanged and the sex text empty.
			if(provider.getYUser().getSex()!=null){
				if(provider.getYUser().getSex()==0){
					iconBackground.setImageResource(R.color.yBlue);
				}else{
					iconBackground.setImageResource(R.drawable.image_provider_back_2);
				}
			}
		}
		//加载头像网络图片
		providerIcon.setDefaultImageResId(R.drawable.ic_provider);
		providerIcon.setImageUrl(HttpUtil.SERVER +provider.getPicture(), application.getImageLoaderManager().imageLoader);
		
		//是否电话通话
		if(provider.getFreeCall()==1){
			phoneButton.setImageResource(R.drawable.provider_homepage_phone2);
			phoneButton.setOnClickListener(clickListener);
		}
		
		//显示提供者的文字信息
		nameView.setText(provider.getRealname()+"");
		String sex = "";
		if(provider.getYUser().getSex() == null){
			sex = "";
		}else if(provider.getYUser().getSex() == 0){
			sex = "男";
		}else{
			sex = "女";
		}
		sexView.setText(sex);
		Calendar when = Calendar.getInstance();
		Calendar birthday = Calendar.getInstance();
		String age = "";
		// With no birthday the age stays empty; otherwise the age is worked out from the birthday
		// and the current time.
		if(provider.getYUser().getBirthday() != null){
			birthday.setTime(provider.getYUser().getBirthday());
			age = DateUtils.age(birthday, when)+"";
		}
		ageView.setText(age);
		YCity city = provider.getYUser().getYCityByNativePlace();
		if(city != null){
			addressView.setText(city.getName());
		}
		
	}

	private void checkFollowState(){
		RequestParams params = new RequestParams();
		params.put("userid", application.getYUser().getId()+"");
		params.put("password", application.getYUser().getPassword()+"");
		// The follow-state endpoint takes the provider id as "proid", while the follow and
		// unfollow endpoints below take it as "providerid".
		params.put("proid", provider.getId()+"");
		String url = HttpUtil.SERVER + "/provider/isfollow";
		ProviderHomePageStatusCallback callback = new ProviderHomePageStatusCallback(this, params, url);
		sendRequest(callback,0);
	}
	
	final void followProvider(){
		RequestParams params = new RequestParams();
		params.put("userid", application.getYUser().getId()+"");
		params.put("password", application.getYUser().getPassword()+"");
		params.put("providerid", provider.getId()+"");
		String url = HttpUtil.SERVER + "/focuson/userfocusonprovider";
		ProviderHomePageFollowCallback callback = new ProviderHomePageFollowCallback(this, params, url);
		sendRequest(callback,0);
	}

	final void unfollowProvider() {
		RequestParams params = new RequestParams();
		Integer userid = application.getYUser().getId();
		String password = application.getYUser().getPassword();
		params.put("userid", userid+"");
		params.put("password", password);
		params.put("providerid", provider.getId()+"");
		String url = HttpUtil.SERVER + "/focuson/cancelfocusonpro";
		ProviderHomePageUnfollowCallback callback = new ProviderHomePageUnfollowCallback(this, params, url);
		sendRequest(callback,0);
	}
	
	void selectTab(int index){
		// Tapping the tab already shown does nothing. Otherwise both titles go gray and then the
		// chosen one is highlighted; an index other than 0 or 1 leaves both gray.
		if(currentTab != index){
			introduceTitleView.setTextColor(getResources().getColor(R.color.textColorGray_deep));
			serviceTitleView.setTextColor(getResources().getColor(R.color.textColorGray_deep));
			switch(index){
			case 0:
				introduceTitleView.setTextColor(getResources().getColor(R.drawable.top_bar));
				break;
			case 1:
				serviceTitleView.setTextColor(getResources().getColor(R.drawable.top_bar));
				break;
			}
			showTab(index);
		}
	}
	
	private void hideFragments(FragmentTransaction transaction){
		// Each fragment is created only the first time its tab is shown, so either one may still
		// be null here.
		if(introFragment!=null){
			transaction.hide(introFragment);
		}
		if(serviceFragment!=null){
			transaction.hide(serviceFragment);
		}
	}
	
	private void showTab(int index){
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		// Every shown fragment is hidden first, so after the commit at most one is visible.
		// Example: showTab(0) adds intro; showTab(1) hides intro and adds service; showTab(0)
		// again hides service and shows the existing intro.
		currentTab = index;
		switch(index){
		case 0:
			if(introFragment == null){
				introFragment = new ProviderIntroduceFragment();
				// The tag is what onCreate uses to find this fragment again after a restore.
				transaction.add(R.id.content, introFragment, "intro");
			}else{
				transaction.show(introFragment);
			}
			break;
		case 1:
			if(serviceFragment == null){
				serviceFragment = new ProviderServiceFragment();
				transaction.add(R.id.content,serviceFragment, "service");
			}else{
				transaction.show(serviceFragment);
			}
			break;
		}
		transaction.commit();
	}
	
	/**
	 * Field initializers run when the activity is constructed, so this listener already exists
	 * when onCreate calls initViews.
	 */
	private View.OnClickListener clickListener = new ProviderHomePageClickListener(this);
	
	final void openChat(){
		//如果用户已经登录
		if(application.isLoggedIn()){
			//判断XMPP服务器是否已经登录
			if(XmppConnectionManager.getInstance().isOnline()){
				//如果已经登录则开启聊天窗口
				String toName = provider.getYUser().getId()+"";
				String myName = application.getYUser().getId()+"";
				
				Intent chatIntent = new Intent(ProviderHomePageActivity.this,ChatActivity.class);
				chatIntent.putExtra("toName", toName);
				chatIntent.putExtra("myName", myName);
				chatIntent.putExtra("type", 1);
				chatIntent.putExtra("yProvider", provider);
				startActivity(chatIntent);
				
			}
		}else{
			Intent loginIntent = new Intent(this,LoginActivity.class);
			startActivity(loginIntent);
		}
	}
	
	public void scrollToTop(){
		Runnable scrollTask = new ProviderHomePageScrollToTopTask(this);
		// Posting queues the scroll on the UI thread behind any pending layout, so it scrolls
		// using the content's current height.
		scrollView.post(scrollTask);
	}
	
}

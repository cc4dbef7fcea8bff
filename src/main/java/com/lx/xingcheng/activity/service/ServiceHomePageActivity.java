/*
 * Shows one service received as the serializable "service" intent extra. It fills an image pager
 * from up to six pictures, along with the name, prices and details, the provider's profile and the
 * distance to the provider. It also tracks whether the logged-in user follows the service. The
 * follow, unfollow and follow-check requests go through sendRequest with their own callback
 * objects. The static handler, click listeners and page listener reach this screen through the
 * static instance reference set in onCreate.
 */
package com.lx.xingcheng.activity.service;

import com.lx.xingcheng.http.HttpUtil;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.provider.ProviderImageFragment;
import com.lx.xingcheng.adapter.FragmentListPagerAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YServices;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.utils.GeoUtils;
import com.lx.xingcheng.view.MyRoundImageView;
import com.lx.xingcheng.view.MyRoundImageViewNoNetwork;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// 服务首页
public class ServiceHomePageActivity extends MyFragmentActivity {
	// 保存引用
	static WeakReference<ServiceHomePageActivity> instance; 
	
	/**
	 * The handler is static and so shared by every instance. It reaches the live screen through
	 * the weak instance reference rather than holding the activity itself.
	 */
	static Handler handler = new HomePageHandler();
	
	// 返回、分享、关注
	private ImageView returnButton,  shareButton;
	ImageView keepButton;

	// Fragment
	private ViewPager viewPager;
	private FragmentListPagerAdapter adapter;
	
	// 图片标签
	private RadioButton radioButton1, radioButton2, radioButton3,
			radioButton4, radioButton5, radioButton6;
	/**
	 * The order matches the six picture getters in bindData. Index i is the tab for picture i.
	 */
	List<RadioButton> tabButtons = new ArrayList<RadioButton>();
	
	// 商品：名称、现价、原价
	private TextView serviceNameView;
	private TextView priceCurrentView, priceOriginalView;

	// 服务提供者：姓名、职称、距离、详细信息、工作地点、个人介绍、地址、服务详情
	private TextView providerNameView, professionalView, distanceView,
			detailView, workAddressView, introduceView, addressView, serviceInfoView;
	
	// 服务提供者：头像背景、头像
	private LinearLayout providerLayout;
	private MyRoundImageViewNoNetwork providerHeadBg;
	private MyRoundImageView providerHeadImage;

	// 服务提供者：电话
	private ImageView phoneButton;
	
	// Fragment 数据
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	// 服务
	YServices service;
	
	boolean ready = false;
	
	private YProvider provider;
	
	// 点击监听器
	private View.OnClickListener clickListener = new HomePageClickListener(this);
	
	MyApplication app;
	/**
	 * Set in onCreate before initViews, which reads it to hide the follow button on the user's own
	 * service.
	 */
	private boolean isOwnService = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_homepage);
		
		// The extra must be present. bindData dereferences service and its provider without
		// checks.
		service = (YServices) getIntent().getSerializableExtra("service");
		app = (MyApplication) getApplication();
		
		// The weak reference is set before any request is sent, so callbacks that arrive later can
		// look this instance up without keeping it alive.
		instance = new WeakReference<ServiceHomePageActivity>(this);
		
		if (app.isProviderUser()) {
			// The ids are compared as ints. Comparing two Integer objects with == compares
			// references, which fails for ids outside the small cached range.
			if (service.getYProvider().getId().intValue() == app.getProvider().getId().intValue()) {
				isOwnService = true;
			}
		}
				
		// initViews must run before bindData, because bindData writes into the views it looks up.
		initViews();
		bindData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The follow state is rechecked on every resume, so a change made on another screen shows
		// up on return. It is checked only when logged in, because checkFocusOn reads the current
		// user.
		if (app.isLoggedIn()) {
			checkFocusOn();
		}
	}
	
	// 初始化视图
	private void initViews() {
		returnButton = (ImageView) findViewById(R.id.service_homepage__return);
		shareButton = (ImageView) findViewById(R.id.service_homepage_share);
		keepButton = (ImageView) findViewById(R.id.service_homepage_keep);
		
		returnButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		keepButton.setOnClickListener(clickListener);
		returnButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		keepButton.setOnClickListener(clickListener);
		
		// A provider cannot follow their own service, so the follow button is hidden in that case.
		if (isOwnService) {
			keepButton.setVisibility(View.GONE);
		}
		
		providerLayout = (LinearLayout) findViewById(R.id.service_homepage_layout_provider);
		providerLayout.setOnClickListener(new ProviderLayoutClickListener(this));
		
		viewPager = (ViewPager) findViewById(R.id.service_homepage_viewPager);
		radioButton1 = (RadioButton) findViewById(R.id.service_homepage_radioButton1);
		radioButton2 = (RadioButton) findViewById(R.id.service_homepage_radioButton2);
		radioButton3 = (RadioButton) findViewById(R.id.service_homepage_radioButton3);
		radioButton4 = (RadioButton) findViewById(R.id.service_homepage_radioButton4);
		radioButton5 = (RadioButton) findViewById(R.id.service_homepage_radioButton5);
		radioButton6 = (RadioButton) findViewById(R.id.service_homepage_radioButton6);
		
		tabButtons.add(radioButton1);
		tabButtons.add(radioButton2);
		tabButtons.add(radioButton3);
		tabButtons.add(radioButton4);
		tabButtons.add(radioButton5);
		tabButtons.add(radioButton6);
		
		viewPager.setOnPageChangeListener(new HomePagePageChangeListener(this));
		
		serviceNameView = (TextView) findViewById(R.id.service_homepage_servicename);
		professionalView = (TextView) findViewById(R.id.provider_profisonal);
		priceCurrentView = (TextView) findViewById(R.id.service_homepage_price_precent);
		priceOriginalView = (TextView) findViewById(R.id.service_homepage_price_original);
		
		providerHeadBg = (MyRoundImageViewNoNetwork) findViewById(R.id.provider_headbg);
		providerHeadImage = (MyRoundImageView) findViewById(R.id.provider_headImage);
		providerNameView = (TextView) findViewById(R.id.provider_Name);
		distanceView = (TextView) findViewById(R.id.provider_distance);
		detailView = (TextView) findViewById(R.id.provider_detail);
		phoneButton = (ImageView) findViewById(R.id.provider_phone);
		workAddressView = (TextView) findViewById(R.id.provider_workaddress);
		introduceView = (TextView) findViewById(R.id.provider_introduce);
		addressView = (TextView) findViewById(R.id.provider_address);
		
		serviceInfoView = (TextView) findViewById(R.id.service_info);
	}

	// 数据绑定
	private void bindData() {
		List<String> uris = new ArrayList<String>();
		// Six picture paths are collected in tab order. Empty ones are skipped below, so the pager
		// holds only real images.
		uris.add(service.getPicture());
		uris.add(service.getPicturetwo());
		uris.add(service.getPicturethree());
		uris.add(service.getPicturefour());
		uris.add(service.getPicturefive());
		uris.add(service.getPicturesix());
		
		for (int i = 0; i < 6; i++) {
			// For example, if only pictures 1, 2 and 4 are set, the pager gets three pages while
			// radio buttons 1, 2 and 4 become visible.
			if (!uris.get(i).equals("")) {
				RadioButton rb = tabButtons.get(i);
				rb.setVisibility(View.VISIBLE);
				ProviderImageFragment imageView = new ProviderImageFragment(this, uris.get(i));
				fragments.add(imageView);
			}
		}
	
		adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		
		serviceNameView.setText(service.getName());
		// Concatenating with "" turns the numeric prices into text.
		priceCurrentView.setText(service.getPresentprice() + "");
		priceOriginalView.setText(service.getOriginalprice() + "");
		// setFlags replaces every paint flag. Anti-aliasing is therefore set again alongside the
		// strike-through on the original price.
		priceOriginalView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
		
		serviceInfoView.setText(service.getIntroduce());
		
		provider = service.getYProvider();
		
		providerHeadImage.setDefaultImageResId(R.drawable.ic_provider);
		providerHeadImage.setImageUrl(HttpUtil.SERVER + provider.getPicture(), app.getImageLoaderManager().imageLoader);
		providerNameView.setText(provider.getRealname() + "");
		professionalView.setText(provider.getProfessionalName());
		
		// The phone button is made clickable only when getFreeCall() is 1; for any other value it
		// is hidden.
		if (provider.getFreeCall() == 1) {
			phoneButton.setImageResource(R.drawable.provider_homepage_phone2);
			phoneButton.setOnClickListener(clickListener);
		} else {
			phoneButton.setVisibility(View.GONE);
		}

		YUser user = provider.getYUser();
		
		if (user != null) {
			// With no sex value the head background keeps its layout default.
			if (user.getSex() != null) {
				// Boy	0 
				if (provider.getYUser().getSex() == 0) {
					providerHeadBg.setImageResource(R.color.yBlue);
				} else {
					providerHeadBg.setImageResource(R.drawable.image_provider_back_2);
				}
			}

			StringBuffer buffer = new StringBuffer("");
			if (user.getSex() != null && provider.getYUser().getSex() == 0) {
				buffer.append("");
			} else {
				buffer.append("");
			}
			
			// The age comes from DateUtils.age with the birthday calendar first and the current
			// time second. The detail line then reads as the age, a slash and the home city name.
			Calendar c = Calendar.getInstance();
			Calendar c2 = Calendar.getInstance();
			// This expects the user's birthday and home city to be set whenever a user is attached
			// to the provider.
			c2.setTime(user.getBirthday());
			String age = DateUtils.age(c2, c) + "";
			buffer.append(age + "/")
				.append(user.getYCityByHome().getName())
				;
			detailView.setText(buffer.toString());
		} else {
			detailView.setVisibility(View.GONE);
		}
		
		workAddressView.setText(provider.getFromTheplace());
		introduceView.setText(provider.getIntroduce() + "");
		addressView.setText(provider.getInputAddress());
		
		// Distance is shown only when the application reports its city is ready and the provider
		// has a user with coordinates. Otherwise distanceView keeps its layout text.
		if (app.isCityReady() && user != null) {
			double distance = GeoUtils.surfaceDistance(
					provider.getYUser().getLatitude(), 
					provider.getYUser().getLongitude(), 
					app.getLongitude(), 
					app.getLatitude());
			// Values above 10000 and below 100 each get a fixed text. Values in between are
			// formatted to two decimals, for example 1234.5678 becomes 1234.57.
			if (distance > 10000) {
				distanceView.setText("");
			} else if (distance < 100) {
				distanceView.setText("");
			} else {
				DecimalFormat format = new DecimalFormat("######0.00");
				String d = format.format(distance);
				distanceView.setText(d + "");
			}
		}
	}
	
	// 关注服务
	final void focusOn() {
		// Builds the follow request from the logged-in user's id and password plus this service's
		// id. The caller must ensure a user is logged in, since app.getYUser() is dereferenced
		// directly.
		RequestParams params = new RequestParams();
		Integer id = app.getYUser().getId();
		String password = app.getYUser().getPassword();
		params.put("userid", "" + id);
		params.put("password", "" + password);
		params.put("serviceid", "" + service.getId());
		String uri = HttpUtil.SERVER + "/focuson/userfocusonser";
		sendRequest(new FocusOnRequestCallback(this, params, uri), 0);
	}
	
	// 取消关注服务
	final void cancelFocusOn() {
		// Mirrors focusOn against the cancel endpoint, with the same three parameters and a
		// CancelFocusOnRequestCallback to report the result.
		RequestParams params = new RequestParams();
		Integer id = app.getYUser().getId();
		String password = app.getYUser().getPassword();
		params.put("userid", "" + id);
		params.put("password", password);
		params.put("serviceid", "" + service.getId());
		String uri = HttpUtil.SERVER + "/focuson/cancelfocusonser";
		sendRequest(new CancelFocusOnRequestCallback(this, params, uri), 0);
	}
	
	// 检查是否关注了该服务
	private void checkFocusOn() {
		// Asks whether the current user follows this service. IsFocusOnRequestCallback receives
		// the answer, so onResume only starts the check and does not update keepButton itself.
		RequestParams params = new RequestParams();
		Integer id = app.getYUser().getId();
		String password = app.getYUser().getPassword();
		params.put("userid", "" + id);
		params.put("password", "" + password);
		params.put("serviceid", "" + service.getId());
		String uri = HttpUtil.SERVER + "/focuson/isfocusonser";
		sendRequest(new IsFocusOnRequestCallback(this, params, uri), 0);
	}
}

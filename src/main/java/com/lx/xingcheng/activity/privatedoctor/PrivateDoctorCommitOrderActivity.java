/*
 * Order screen for a private doctor service: it shows the provider's avatar, nickname, a
 * sex/age/city line and the service price from the "PrivateService" extra, and lets the user leave
 * a message. The OK button goes to CommitOrderClickListener, the return icon to
 * PrivateDoctorCloseListener, and request replies to PrivateDoctorOrderCallback through
 * httpHelper. The service id, provider id and price are copied to package-private fields at the
 * end of initViews.
 */
package com.lx.xingcheng.activity.privatedoctor;

import com.lx.xingcheng.http.HttpUtil;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.PrivateService;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.request.JsonRequestHelper;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.view.MyRoundImageView;

import java.util.Calendar;

/**
 * 私人医师下单：留言后提交订单
 */
public class PrivateDoctorCommitOrderActivity extends Activity {
	PrivateService service;
	MyApplication application;

	// 留言区域
	EditText messageEdit;
	/**
	 * Starts empty rather than null.
	 */
	String remark = "";

	int serviceId;
	int providerId;
	double price;

	JsonRequestHelper httpHelper;

	/**
	 * The submit task is built once with this activity and kept as a Runnable.
	 */
	Runnable refreshTask = new PrivateDoctorOrderSubmitTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_privatedoctor_commit_order);
		application = (MyApplication) getApplication();

		// 初始化请求库
		httpHelper = new JsonRequestHelper(this);
		// The listener is attached before initViews, so the helper has it before any button can
		// start a request.
		httpHelper.setListener(new PrivateDoctorOrderCallback(this));

		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		ImageView returnButton = (ImageView) findViewById(R.id.privatedoctor_commit_return);
		MyRoundImageView userIcon = (MyRoundImageView) findViewById(R.id.privatedoctor_commit_user_icon);
		TextView userNick = (TextView) findViewById(R.id.privatedoctor_commit_user_nick);
		TextView userInfo = (TextView) findViewById(R.id.privatedoctor_commit_user_info);
		TextView goodsInfo = (TextView) findViewById(R.id.privatedoctor_commit_goods_info);
		TextView goodsPrice = (TextView) findViewById(R.id.privatedoctor_commit_goods_price);
		TextView goodsAllPrice = (TextView) findViewById(R.id.privatedoctor_commit_goods_allprice);
		messageEdit = (EditText) findViewById(R.id.privatedoctor_commit_edit_msg);
		Button okButton = (Button) findViewById(R.id.privatedoctor_commit_ok);

		// 获取数据
		service = (PrivateService) getIntent().getSerializableExtra("PrivateService");
		// The extra must hold a service with a provider and that provider's user, all read without
		// checks.
		YProvider provider = service.getYProvider();
		YUser user = provider.getYUser();

		userNick.setText(user.getNickname());
		userIcon.setDefaultImageResId(R.drawable.user_icon_moren);
		userIcon.setImageUrl(HttpUtil.SERVER + provider.getPicture(),
				application.getImageLoaderManager().imageLoader);

		YCity city = user.getYCityByHome();
		// Sex 0 shows 男; any other value shows 女.
		String sex = user.getSex() == 0 ? "男" : "女";
		Calendar calendar = Calendar.getInstance();
		Calendar userCalendar = Calendar.getInstance();
		// The user's birthday must be set for Calendar.setTime; DateUtils.age compares it with the
		// current time.
		userCalendar.setTime(user.getBirthday());
		String age = DateUtils.age(userCalendar, calendar) + "";
		// With a city the line reads like 男/30/city name; without one the city part is left off.
		if (city != null) {
			userInfo.setText(sex + "/" + age + "/" + city.getName());
		} else {
			userInfo.setText(sex + "/" + age);
		}

		goodsInfo.setText(service.getIntroduce());
		goodsPrice.setText(service.getPrice() + "");
		// One service per order, so the total shows the same price as the unit, e.g. 99.0 gives
		// "99.0" in both.
		goodsAllPrice.setText(service.getPrice() + "");

		returnButton.setOnClickListener(new PrivateDoctorCloseListener(this));
		okButton.setOnClickListener(new CommitOrderClickListener(this));

		serviceId = service.getId();
		providerId = provider.getId();
		price = service.getPrice();
	}
}

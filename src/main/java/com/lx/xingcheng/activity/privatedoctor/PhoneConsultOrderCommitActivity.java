/*
 * Screen for booking a phone consultation for the PrivateService passed in the intent extra
 * "PrivateService". onCreate sets the layout, creates a JsonRequestHelper with a
 * PhoneConsultOrderCallback as listener, and then initViews shows the provider's user, the service
 * text and the price and wires the click listeners. Date and time are chosen in dialogs whose
 * listeners are separate classes given this activity, so the picked values pass through
 * package-private fields such as dateText, timeText, selectedHour and selectedMinute. The submit
 * button uses SubmitOrderClickListener, and loadRunnable holds a PhoneConsultOrderSubmitTask bound
 * to this activity.
 */
package com.lx.xingcheng.activity.privatedoctor;

import com.lx.xingcheng.http.HttpUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.PrivateService;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.request.JsonRequestHelper;
import com.lx.xingcheng.request.RequestListener;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.view.MyRoundImageView;
import com.lx.xingcheng.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 预约通信
 */
public class PhoneConsultOrderCommitActivity extends Activity {
	/**
	 * Read from the intent in initViews. Null until then.
	 */
	PrivateService service;
	// 返回按钮
	private ImageView returnButton;
	// 用户头像
	private MyRoundImageView userIcon;
	// 用户昵称
	private TextView userNick;
	// 用户基本信息
	private TextView userInfo;
	// 商品信息
	private TextView goodsInfo;
	// 商品价格
	private TextView goodsPrice;
	// 总价
	private TextView goodsAllPrice;

	// 日期选择父控件
	private LinearLayout dateLayout;
	// 日期选择
	TextView dateText;

	// 时间选择父控件
	private LinearLayout timeLayout;
	// 时间选择
	TextView timeText;

	// 手机电话所在控件
	EditText phoneEdit;
	// 留言区域
	EditText msgEdit;
	// 提交订单按钮
	private Button okButton;

	MyApplication app;
	/**
	 * These three are filled at the end of initViews from service and its provider, so they are
	 * valid only after onCreate has run.
	 */
	int privateServiceId;
	int providerId;
	double price;
	String userPhone;

	JsonRequestHelper httpHelper;

	/**
	 * Empty until a choice is made in the date or time dialog.
	 */
	String selectedDate = "";
	String selectedTime = "";
	/**
	 * Starts at "00", which matches the entry at position 0 that both time pickers select when
	 * they open.
	 */
	String selectedHour = "00";
	String selectedMinute = "00";

	/**
	 * Built as a field initializer, before onCreate runs, and handed to httpHelper in onCreate.
	 */
	RequestListener callback = new PhoneConsultOrderCallback(this);

	Runnable loadRunnable = new PhoneConsultOrderSubmitTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_phone_consult_order_commit);
		app = (MyApplication) getApplication();

		// 初始化请求库
		httpHelper = new JsonRequestHelper(this);
		// The listener is set before initViews, so the helper is complete before any button can be
		// tapped.
		httpHelper.setListener(callback);

		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		returnButton = (ImageView) findViewById(R.id.phone_consult_return);

		userIcon = (MyRoundImageView) findViewById(R.id.phone_consult_user_icon);
		userNick = (TextView) findViewById(R.id.phone_consult_user_nick);
		userInfo = (TextView) findViewById(R.id.phone_consult_user_info);

		goodsInfo = (TextView) findViewById(R.id.phone_consult_goods_info);
		goodsPrice = (TextView) findViewById(R.id.phone_consult_goods_price);
		goodsAllPrice = (TextView) findViewById(R.id.phone_consult_goods_allprice);

		dateLayout = (LinearLayout) findViewById(R.id.phone_consult_linearlayout_date);
		dateText = (TextView) findViewById(R.id.phone_consult_text_date);
		timeLayout = (LinearLayout) findViewById(R.id.phone_consult_linearlayout_time);
		timeText = (TextView) findViewById(R.id.phone_consult_text_time);

		phoneEdit = (EditText) findViewById(R.id.phone_consult_edit_phone);

		msgEdit = (EditText) findViewById(R.id.phone_consult_edit_msg);
		okButton = (Button) findViewById(R.id.phone_consult_ok);

		// 获取数据
		service = (PrivateService) this.getIntent().getSerializableExtra(
				"PrivateService");
		YProvider provider = service.getYProvider();
		YUser user = provider.getYUser();

		userNick.setText(user.getNickname());

		// The default image is set first so it shows while the URL image is loaded.
		userIcon.setDefaultImageResId(R.drawable.user_icon_moren);
		// The URL is HttpUtil.SERVER joined directly to the provider's picture path.
		userIcon.setImageUrl(HttpUtil.SERVER + provider.getPicture(),
				app.getImageLoaderManager().imageLoader);

		YCity city = user.getYCityByHome();
		// Sex 0 gives 男; any other value gives 女.
		String sex = user.getSex() == 0 ? "男" : "女";
		Calendar calendar = Calendar.getInstance();
		Calendar userCalendar = Calendar.getInstance();
		userCalendar.setTime(user.getBirthday());
		// Age comes from DateUtils.age comparing the birthday calendar with the current one,
		// turned into a string.
		String age = DateUtils.age(userCalendar, calendar) + "";
		// With a home city the summary is sex/age/city, for example 男/30/ followed by the city
		// name; without a city it is only 男/30.
		if (city != null) {
			String dizhi = city.getName() + "";
			userInfo.setText(sex + "/" + age + "/" + dizhi);
		} else {
			userInfo.setText(sex + "/" + age);
		}

		// The total and the unit price both show the single service price.
		goodsAllPrice.setText(service.getPrice() + "");
		goodsInfo.setText(service.getIntroduce());
		goodsPrice.setText(service.getPrice() + "");

		// 返回按钮监听
		returnButton.setOnClickListener(new ActivityCloseListener(this));
		// 提交订单按钮监听
		okButton.setOnClickListener(new SubmitOrderClickListener(this));
		// 日期选择控件监听
		dateLayout.setOnClickListener(new ShowDatePickerListener(this));
		// 时间选择控件监听
		timeLayout.setOnClickListener(new ShowTimePickerListener(this));

		// These are read after the listeners are attached; that order is harmless because clicks
		// are only delivered after onCreate returns.
		privateServiceId = service.getId();
		providerId = provider.getId();
		price = service.getPrice();
	}

	/**
	 * 显示日期选择框
	 */
	@SuppressLint({ "SimpleDateFormat", "InflateParams" })
	final void showDatePicker() {
		// Inflated with a null root because the view is given to the dialog, not attached to a
		// parent.
		LinearLayout dateLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.alarm_datepicker_layout, null);

		DatePicker datePicker = (DatePicker) dateLayout
				.findViewById(R.id.alarm_datepicker);
		Calendar calendar = Calendar.getInstance();

		// 初始化日期控件
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
				new DatePickerChangeListener(this));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dateLayout);
		// Both button listeners receive this activity so they can update its fields and views.
		builder.setPositiveButton("确定", new DateConfirmListener(this));
		builder.setNegativeButton("取消", new DateDialogCancelListener(this));

		builder.create();
		builder.show();
	}

	/**
	 * 显示时间选择框
	 */
	@SuppressLint("InflateParams")
	final void showTimePicker() {
		LinearLayout timeLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.time_select_dialog, null);

		ScrollerNumberPicker h = (ScrollerNumberPicker) timeLayout
				.findViewById(R.id.time_select_h);
		ScrollerNumberPicker m = (ScrollerNumberPicker) timeLayout
				.findViewById(R.id.time_select_m);

		// The hour list holds 24 entries, "00" to "23", and the minute list 60 entries, "00" to
		// "59".
		h.setValues(buildNumberList(24));
		m.setValues(buildNumberList(60));
		// Position 0 is "00" in both lists, consistent with the defaults of selectedHour and
		// selectedMinute.
		h.setSelection(0);
		m.setSelection(0);

		// The pick listeners receive this activity so a scroll can update the selected hour or
		// minute.
		h.setOnNumberSelectedListener(new HourPickListener(this));
		m.setOnNumberSelectedListener(new MinutePickListener(this));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(timeLayout);
		// The confirm and cancel listeners get this activity to apply or drop the chosen time.
		builder.setPositiveButton("确定", new TimeConfirmListener(this));
		builder.setNegativeButton("取消", new TimeDialogCancelListener(this));

		builder.create();
		builder.show();
	}

	/**
	 * 创建时间选择器列表内容
	 * 
	 * @param l
	 *            列表长度
	 */
	private ArrayList<String> buildNumberList(int l) {
		// Returns l strings for 0 to l minus 1, with a zero added before single digits. For
		// example, l = 12 gives 00 to 09, then 10 and 11. l = 0 gives an empty list.
		ArrayList<String> result = new ArrayList<String>();

		for (int i = 0; i < l; i++) {
			if (i < 10) {
				result.add("0" + i);
			} else {
				result.add(i + "");
			}
		}

		return result;
	}

	@Override
	protected void onDestroy() {
		// Adds nothing beyond the superclass teardown.
		super.onDestroy();
	}
}

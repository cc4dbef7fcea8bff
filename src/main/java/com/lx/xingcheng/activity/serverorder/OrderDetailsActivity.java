/*
 * Shows one order's buyer, goods and totals, all taken from the extras of the Intent that started
 * it. Nothing on this screen reads them from the network. The action button starts a thread that
 * runs OrderDetailsLoader, which posts a request using orderNo. The back icon and the title both
 * leave the screen. The request helper gets OrderDetailsEmptyCallback as its listener, and that
 * callback's methods do nothing.
 */
package com.lx.xingcheng.activity.serverorder;

import com.lx.xingcheng.http.HttpUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.request.JsonRequestHelper;
import com.lx.xingcheng.request.RequestListener;
import com.lx.xingcheng.view.MyRoundImageView;

import java.text.SimpleDateFormat;

/********************************************************************
 * 文件说明：
 * 订单详情界面
 */
public class OrderDetailsActivity extends Activity {

	MyApplication app;
	private JsonRequestHelper requestHelper;
	private ImageView backButton;
	private MyRoundImageView userIcon;
	private TextView userNick, userInfo;
	private NetworkImageView goodsIcon;
	private TextView goodsName, goodsInfo, goodsPrice, goodsNum, goodsAllPrice;
	private TextView orderId, orderTime, orderCount, allPrice, orderMsg;
	private Button actionButton;
	/**
	 * Its three callback methods have empty bodies, so replies routed to this listener change
	 * nothing on screen.
	 */
	RequestListener listener = new OrderDetailsEmptyCallback(this);
	/**
	 * Shared by every tap on the action button; each tap runs it on a new thread.
	 */
	Runnable refreshTask = new OrderDetailsLoader(this);
	/**
	 * Set from the order_no extra in initViews and sent by OrderDetailsLoader as the orderNo
	 * parameter.
	 */
	int orderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		app = (MyApplication) getApplication();
		requestHelper = new JsonRequestHelper(this);
		requestHelper.setListener(listener);
		// initViews reads getIntent().getExtras(), so this screen must be started with extras; a
		// null bundle throws at its first use.
		initViews();
	}

	/**
	 * 加载页面控件，设置监听器
	 */
	@SuppressLint("SimpleDateFormat")
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.order_details_return);
		userIcon = (MyRoundImageView) findViewById(R.id.order_details_user_icon);
		userNick = (TextView) findViewById(R.id.order_details_user_nick);
		userInfo = (TextView) findViewById(R.id.order_details_user_info);
		goodsIcon = (NetworkImageView) findViewById(R.id.order_details_goods_icon);
		goodsName = (TextView) findViewById(R.id.order_details_goods_name);
		goodsInfo = (TextView) findViewById(R.id.order_details_goods_info);
		goodsPrice = (TextView) findViewById(R.id.order_details_goods_price);
		goodsNum = (TextView) findViewById(R.id.order_details_goods_num);
		goodsAllPrice = (TextView) findViewById(R.id.order_details_goods_allprice);
		orderId = (TextView) findViewById(R.id.order_details_id);
		orderTime = (TextView) findViewById(R.id.order_details_time);
		orderCount = (TextView) findViewById(R.id.order_details_count);
		allPrice = (TextView) findViewById(R.id.order_details_allPrice);
		orderMsg = (TextView) findViewById(R.id.order_details_msg);
		actionButton = (Button) findViewById(R.id.order_details_button1);

		// The back icon only finishes this activity, the title opens MainActivity, and the action
		// button starts the order request on a new thread.
		backButton.setOnClickListener(new OrderDetailsBackListener(this));
		TextView homeText = (TextView) findViewById(R.id.activityTitle);
		homeText.setOnClickListener(new OrderDetailsHomeListener(this));
		actionButton.setOnClickListener(new OrderDetailsRefreshListener(this));

		Bundle bundle = getIntent().getExtras();
		// The default drawable is set before the URL, so NetworkImageView shows it while the image
		// loads or if loading fails.
		userIcon.setDefaultImageResId(R.drawable.user_icon_moren);
		// The icon extra is appended to HttpUtil.SERVER to form the image URL, and the image is
		// fetched through the application's shared image loader.
		userIcon.setImageUrl(HttpUtil.SERVER + bundle.getString("user_icon"), app.getImageLoaderManager().imageLoader);
		userNick.setText(bundle.getString("user_nick"));
		userInfo.setText(bundle.getString("user_info"));
		// Numbers become text by concatenating them with an empty string. A missing key gives 0.0
		// from Bundle.getDouble, which shows as "0.0".
		goodsAllPrice.setText(bundle.getDouble("goods_allprice") + "");
		goodsIcon.setDefaultImageResId(R.drawable.ic_service);
		goodsIcon.setImageUrl(HttpUtil.SERVER + bundle.getString("goods_icon"), app.getImageLoaderManager().imageLoader);
		goodsInfo.setText(bundle.getString("goods_info"));
		goodsName.setText(bundle.getString("goods_name"));
		goodsNum.setText(bundle.getInt("goods_num") + "");
		goodsPrice.setText(bundle.getDouble("goods_price") + "");
		// orderNo keeps the numeric form so the refresh request can send it.
		this.orderNo = bundle.getInt("order_no");
		orderId.setText(bundle.getString("order_no"));
		// DateFormat.format accepts a Date or a Number of epoch milliseconds and throws
		// IllegalArgumentException for other types. The pattern gives year-month-day and 24-hour
		// hours:minutes.
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(bundle.getSerializable("order_time"));
		orderTime.setText(date);
		// The order count and the total repeat the goods quantity and goods total price from the
		// same extras.
		orderCount.setText(bundle.getInt("goods_num") + "");
		allPrice.setText(bundle.getDouble("goods_allprice") + "");
		orderMsg.setText(bundle.getString("msg"));
	}
}

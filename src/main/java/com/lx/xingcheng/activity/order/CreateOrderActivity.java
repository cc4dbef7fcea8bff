/*
 * Shows one service from the "service" extra with a quantity and a total, and sends the order to
 * /service/addorder. onCreate derives the prices, initViews fills the views and gives every button
 * the one CreateOrderClickListener, and submitOrder posts the order through
 * SubmitOrderRequestCallback. The count, price and view fields are package-private, so classes in
 * this package that hold this activity can read and change them.
 */
package com.lx.xingcheng.activity.order;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YServices;
import com.lx.xingcheng.entity.YUser;

/********************************************************************
 * 文件说明：
 * 下单界面：选择购买数量并提交订单，提交成功后进入OrderConfirmActivity付款
 */
public class CreateOrderActivity extends MyFragmentActivity {

	MyApplication app;
	YUser user;
	YServices service;
	/**
	 * Starts at 1, so on open the total equals the unit price.
	 */
	int goodsCount = 1;
	TextView goodsCountEdit;
	TextView paymentText;
	double unitPrice;
	double totalPrice;

	private NetworkImageView goodsIcon;
	private TextView goodsName;
	private TextView goodsPrice;
	private ImageView backButton;
	private Button plusButton;
	private Button desButton;
	private Button submitButton;
	/**
	 * Built when the activity object is constructed, before any view exists; it only holds the
	 * activity until initViews attaches it to the buttons.
	 */
	private View.OnClickListener clickListener = new CreateOrderClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_order);
		app = (MyApplication) getApplication();
		service = (YServices) getIntent().getSerializableExtra("service");
		// The "service" extra must be present, since its present price is read here and initViews
		// reads its picture and name without checks.
		unitPrice = service.getPresentprice();
		// Computed before initViews, which prints it; e.g. a price of 25.5 gives 25.5 * 1 = 25.5,
		// shown as "25.5".
		totalPrice = unitPrice * goodsCount;
		initViews();
	}

	/**
	 * 载入控件，设置监听器
	 */
	private void initViews() {
		goodsIcon = (NetworkImageView) findViewById(R.id.order_item_goods_icon);
		goodsName = (TextView) findViewById(R.id.order_item_goods_name);
		goodsPrice = (TextView) findViewById(R.id.order_item_goods_price);
		goodsCountEdit = (TextView) findViewById(R.id.goodsCountEdit);
		paymentText = (TextView) findViewById(R.id.paymentText);
		backButton = (ImageView) findViewById(R.id.activityBackBtn);
		plusButton = (Button) findViewById(R.id.icon_plus);
		desButton = (Button) findViewById(R.id.icon_des);
		submitButton = (Button) findViewById(R.id.submitOrderBtn);

		backButton.setOnClickListener(clickListener);
		plusButton.setOnClickListener(clickListener);
		desButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		TextView homeText = (TextView) findViewById(R.id.activityTitle);
		homeText.setOnClickListener(new CreateOrderHomeClickListener(this));

		goodsIcon.setDefaultImageResId(R.drawable.ic_service);
		// The picture path is appended to the server base, and the default icon shows until the
		// image has loaded.
		goodsIcon.setImageUrl(HttpUtil.SERVER + service.getPicture(),
				app.getImageLoaderManager().imageLoader);
		goodsName.setText(service.getName());
		goodsPrice.setText("￥" + unitPrice);
		goodsCountEdit.setText(goodsCount + "");
		paymentText.setText(totalPrice + "");
	}

	/**
	 * 提交订单；成功后SubmitOrderRequestCallback读取返回的YOrder并打开OrderConfirmActivity
	 */
	void submitOrder() {
		RequestParams params = new RequestParams();
		// user must be set before this runs, since its id and password are sent; every value goes
		// as a string, e.g. a count of 2 as "2".
		params.put("userid", user.getId() + "");
		params.put("password", user.getPassword());
		params.put("serviceid", service.getId() + "");
		params.put("num", goodsCount + "");
		params.put("totalprice", totalPrice + "");
		sendRequest(new SubmitOrderRequestCallback(this, params, HttpUtil.SERVER
				+ "/service/addorder"), 0);
	}
}

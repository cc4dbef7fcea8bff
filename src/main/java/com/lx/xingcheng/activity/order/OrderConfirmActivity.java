/*
 * Payment screen for an order created earlier: it shows the service name, item count and total
 * from the "order" and "service" extras, lists Alipay as the only payment way, and starts
 * AlipayThread when the pay button is pressed. The outcome comes back through handler, built with
 * this activity.
 */
package com.lx.xingcheng.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.PayWayAdapter;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.CodeItem;
import com.lx.xingcheng.entity.YOrder;
import com.lx.xingcheng.entity.YServices;

import java.util.ArrayList;
import java.util.List;

/********************************************************************
 * 文件说明：
 * 订单付款界面：选择支付方式，经支付宝付款；结果由OrderConfirmHandler显示
 */
public class OrderConfirmActivity extends MyFragmentActivity {

	Handler handler = new OrderConfirmHandler(this);
	ListView paymentList;
	private PayWayAdapter adapter;
	private YOrder order;
	private YServices service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);
		// Both extras must be present, since initViews reads them without checks.
		order = (YOrder) getIntent().getSerializableExtra("order");
		service = (YServices) getIntent().getSerializableExtra("service");
		initViews();
	}

	/**
	 * 载入控件，设置监听器
	 */
	private void initViews() {
		TextView homeText = (TextView) findViewById(R.id.activityTitle);
		homeText.setOnClickListener(new OrderConfirmHomeClickListener(this));
		TextView goodsName = (TextView) findViewById(R.id.order_item_goods_name);
		TextView goodsNum = (TextView) findViewById(R.id.order_item_goods_num);
		TextView goodsAllPrice = (TextView) findViewById(R.id.order_item_goods_allprice);
		goodsName.setText(service.getName());
		goodsNum.setText("共" + order.getNum() + "件商品");
		goodsAllPrice.setText("￥" + order.getTotalprice());

		paymentList = (ListView) findViewById(R.id.paymentList);
		adapter = new PayWayAdapter(this);
		List<CodeItem> items = new ArrayList<CodeItem>();
		CodeItem alipay = new CodeItem();
		alipay.setCode(R.drawable.ic_pay_alipay);
		alipay.setName(getString(R.string.order_pay_alipay));
		alipay.setLabel(getString(R.string.order_pay_alipay_label));
		// The value starts as the unchecked drawable; check events from the adapter go to
		// PaymentOptionSelectListener.
		alipay.setValue(R.drawable.nocheck);
		items.add(alipay);
		adapter.setItems(items);
		adapter.setOnItemCheckListener(new PaymentOptionSelectListener(this));
		paymentList.setAdapter(adapter);
	}

	/**
	 * 付款按钮（布局中的android:onClick）：在新线程中调用支付宝
	 */
	public void pay(View v) {
		new AlipayThread(this, getOrderInfo()).start();
	}

	/**
	 * 支付宝订单信息：订单号、商品名称、描述和总价
	 */
	private String getOrderInfo() {
		// Each field is wrapped in double quotes and joined with &, e.g. order "A1", service "X"
		// with introduction "Y" and total 30.0 give
		// out_trade_no="A1"&subject="X"&body="Y"&total_fee="30.0".
		return "out_trade_no=\"" + order.getOrderno() + "\""
				+ "&subject=\"" + service.getName() + "\""
				+ "&body=\"" + service.getIntroduce() + "\""
				+ "&total_fee=\"" + order.getTotalprice() + "\"";
	}
}

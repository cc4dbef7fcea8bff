/*
 * Payment screen for a private service order: it shows the service name, the order id from the
 * "order_id" extra and the service price, lists Alipay as the only payment way, and starts
 * AliPayThread with the order string when pay is pressed. The outcome is shown by PayResultHandler
 * through handler.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.PayWayAdapter;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.CodeItem;
import com.lx.xingcheng.entity.PrivateService;

import java.util.ArrayList;
import java.util.List;

/**
 * 私人服务订单付款：选择支付方式，经支付宝付款；结果由PayResultHandler显示
 */
public class PrivateDoctorOrderConfirmActivity extends MyFragmentActivity {

	Handler handler = new PayResultHandler(this);
	ListView paymentList;
	private PayWayAdapter adapter;
	private String orderId;
	private PrivateService service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privatedoctor_order_confirm);
		orderId = getIntent().getStringExtra("order_id");
		// The "PrivateService" extra must be present, since initViews and getOrderInfo read it
		// without checks.
		service = (PrivateService) getIntent().getSerializableExtra("PrivateService");
		initViews();
	}

	private void initViews() {
		((ImageView) findViewById(R.id.privatedoctor_confirm_return))
				.setOnClickListener(new ConfirmCloseListener(this));
		TextView goodsName = (TextView) findViewById(R.id.privatedoctor_confirm_goods_name);
		TextView orderNo = (TextView) findViewById(R.id.privatedoctor_confirm_order_no);
		TextView goodsAllPrice = (TextView) findViewById(R.id.privatedoctor_confirm_goods_allprice);
		goodsName.setText(service.getName());
		orderNo.setText(orderId);
		// The total is the service price itself; no quantity is applied.
		goodsAllPrice.setText("￥" + service.getPrice());

		paymentList = (ListView) findViewById(R.id.privatedoctor_confirm_paymentList);
		adapter = new PayWayAdapter(this);
		List<CodeItem> items = new ArrayList<CodeItem>();
		CodeItem alipay = new CodeItem();
		alipay.setCode(R.drawable.ic_pay_alipay);
		alipay.setName(getString(R.string.order_pay_alipay));
		alipay.setLabel(getString(R.string.order_pay_alipay_label));
		alipay.setValue(R.drawable.nocheck);
		items.add(alipay);
		adapter.setItems(items);
		adapter.setOnItemCheckListener(new ItemCheckSelector(this));
		paymentList.setAdapter(adapter);
	}

	/**
	 * 付款按钮（布局中的android:onClick）：在新线程中调用支付宝
	 */
	public void pay(View v) {
		new AliPayThread(this, getOrderInfo()).start();
	}

	/**
	 * 支付宝订单信息：订单号、服务名称、描述和总价
	 */
	private String getOrderInfo() {
		// Each field is quoted and joined with &, e.g. id "B7", name "X", introduction "Y" and
		// price 99.0 give out_trade_no="B7"&subject="X"&body="Y"&total_fee="99.0".
		return "out_trade_no=\"" + orderId + "\""
				+ "&subject=\"" + service.getName() + "\""
				+ "&body=\"" + service.getIntroduce() + "\""
				+ "&total_fee=\"" + service.getPrice() + "\"";
	}
}

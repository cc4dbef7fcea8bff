/*
 * Shows one private consultation service passed in through the Intent: its icon, name, price with
 * unit, buyer count, introduction, and the provider's name and avatar. onCreate sets up the
 * request helper and its callback, finds the views, then calls bindData once. refresh starts
 * PrivateServiceLoadTask on a new thread. The result comes back through httpHelper to
 * PrivateServiceLoadCallback, which replaces service and calls bindData again. The service field
 * is the state that the activity, the task and the callback all share.
 */
package com.lx.xingcheng.activity.privatedoctor;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.PrivateService;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.request.JsonRequestHelper;
import com.lx.xingcheng.view.MyRoundImageView;

/**
 * 咨询业务（私人服务）详情：服务介绍、价格、服务者，可刷新
 */
public class PrivateServiceDetailActivity extends MyFragmentActivity {

	/**
	 * Read from the "PrivateService" Serializable extra in onCreate and swapped for a reloaded
	 * copy by PrivateServiceLoadCallback; bindData and PrivateServiceLoadTask both read it.
	 */
	PrivateService service;
	MyApplication application;
	JsonRequestHelper httpHelper;

	private ImageView iconView;
	private TextView nameText;
	private TextView priceText;
	private TextView unitText;
	private TextView buyNumText;
	private TextView introduceText;
	private MyRoundImageView providerIcon;
	private TextView providerNameText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privateservice_detail);
		application = (MyApplication) getApplication();
		// bindData dereferences this object and its provider with no check, so the Intent must
		// carry a service that has a provider.
		service = (PrivateService) getIntent().getSerializableExtra("PrivateService");

		httpHelper = new JsonRequestHelper(this);
		// Every response passed to httpHelper.sendResult, including the one from
		// PrivateServiceLoadTask, is delivered to this callback.
		httpHelper.setListener(new PrivateServiceLoadCallback(this));

		// initViews must run before bindData, because bindData writes into the view fields that
		// initViews assigns.
		initViews();
		bindData();
	}

	private void initViews() {
		((ImageView) findViewById(R.id.privateservice_detail_return))
				.setOnClickListener(new CloseDetailListener(this));
		((TextView) findViewById(R.id.privateservice_detail_refresh))
				.setOnClickListener(new ServiceDetailRefreshListener(this));
		((LinearLayout) findViewById(R.id.privateservice_detail_content))
				.setOnClickListener(new NoOpClickListener(this));
		((LinearLayout) findViewById(R.id.privateservice_detail_imagetext))
				.setOnClickListener(new NoImageTextClickListener(this));
		((LinearLayout) findViewById(R.id.privateservice_detail_provider))
				.setOnClickListener(new OpenProviderHomeListener(this));

		iconView = (ImageView) findViewById(R.id.privateservice_detail_icon);
		nameText = (TextView) findViewById(R.id.privateservice_detail_name);
		priceText = (TextView) findViewById(R.id.privateservice_detail_price);
		unitText = (TextView) findViewById(R.id.privateservice_detail_unit);
		buyNumText = (TextView) findViewById(R.id.privateservice_detail_buynum);
		introduceText = (TextView) findViewById(R.id.privateservice_detail_introduce);
		providerIcon = (MyRoundImageView) findViewById(R.id.privateservice_detail_provider_icon);
		providerNameText = (TextView) findViewById(R.id.privateservice_detail_provider_name);
	}

	/**
	 * 显示服务内容
	 */
	final void bindData() {
		// Only the exact name "电话咨询" gets the phone icon; any other name, and a null name, gets
		// the general service icon.
		if ("电话咨询".equals(service.getName())) {
			iconView.setImageResource(R.drawable.phone_service);
		} else {
			iconView.setImageResource(R.drawable.privatedoctor_service);
		}
		nameText.setText(service.getName());
		// The price is shown through string concatenation, so a price of 50 appears as "50" next
		// to the unit text.
		priceText.setText(service.getPrice() + "");
		// 单位：1 元/次，2 元/周，其他 元/月
		if (service.getUnit() == 1) {
			// For example, unit 2 shows "元/周", while unit 0 or any value above 2 falls to the
			// "元/月" branch.
			unitText.setText("元/次");
		} else if (service.getUnit() == 2) {
			unitText.setText("元/周");
		} else {
			unitText.setText("元/月");
		}
		buyNumText.setText(service.getBuynumber() + "人购买");
		introduceText.setText(service.getIntroduce());

		YProvider provider = service.getYProvider();
		// The provider must be non-null here; PrivateServiceLoadCallback copies the old provider
		// onto reloaded services for this reason.
		providerNameText.setText(provider.getRealname());
		providerIcon.setDefaultImageResId(R.drawable.ic_provider);
		// The image URL is the server base joined to the provider's picture path, and ic_provider
		// is the placeholder set just before.
		providerIcon.setImageUrl(HttpUtil.SERVER + provider.getPicture(),
				application.getImageLoaderManager().imageLoader);
	}

	/**
	 * 从服务器重新载入该服务（服务者的私人服务列表中同id的一项）
	 */
	final void refresh() {
		// The loading indicator is shown on the calling thread before the network work moves off
		// it.
		httpHelper.showLoading("");
		// The request runs on its own thread; the reply reaches the screen only through httpHelper
		// and PrivateServiceLoadCallback.
		new Thread(new PrivateServiceLoadTask(this)).start();
	}
}

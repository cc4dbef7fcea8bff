/*
 * Screen that lists a provider's private services in two tabs, commodity and sold commodity,
 * through PrivateServiceAdapter. Each onResume reloads the list using tabValue: loadData shows a
 * loading view, empties the list and starts LoadPrivateServicesTask on a new thread. The click
 * listener, the title listener and the handler live in sibling classes and reach the
 * package-visible fields.
 */
package com.lx.xingcheng.activity.service;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.PrivateServiceAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.PrivateService;
import com.lx.xingcheng.entity.YProvider;

import java.util.ArrayList;
import java.util.List;

public class ConsultBizActivity extends MyFragmentActivity {

	private RelativeLayout commodityLayout;
	private RelativeLayout soldCommodityLayout;

	TextView commodityText;
	TextView soldCommodityText;

	String statusText;

	ListView listView;
	PrivateServiceAdapter listAdapter;

	private MyApplication app;
	private YProvider provider;

	/**
	 * Stays 0 when the user is not a provider, because onCreate sets it only for provider users.
	 */
	int providerId;
	/**
	 * Set from the isshelves argument on every load.
	 */
	int currentTab;
	List<PrivateService> commodities = new ArrayList<PrivateService>();
	List<PrivateService> soldCommodities = new ArrayList<PrivateService>();
	private final int initialTab = 1;
	/**
	 * Passed to loadData as isshelves on each resume; it starts at 2.
	 */
	int tabValue = 2;

	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultbiz);

		this.app = (MyApplication) this.getApplication();
		if (this.app.isProviderUser()) {
			this.provider = this.app.getProvider();
			this.providerId = this.provider.getId();
		}

		this.initViews();
	}

	private void initViews() {
		this.backButton = (ImageView) this.findViewById(R.id.imageView_consult_back);
		this.commodityText = (TextView) this.findViewById(R.id.textView_consult_commodity);
		this.soldCommodityText = (TextView) this.findViewById(R.id.textView_consult_soldcommodity);
		this.commodityLayout = (RelativeLayout) this.findViewById(R.id.relativelayout_consult_commodity);
		this.soldCommodityLayout = (RelativeLayout) this.findViewById(R.id.relativelayout_consult_soldcommodity);
		this.listView = (ListView) this.findViewById(R.id.listView_consult);
		this.listAdapter = new PrivateServiceAdapter(this);

		this.commodityLayout.setOnClickListener(this.clickListener);
		this.soldCommodityLayout.setOnClickListener(this.clickListener);
		this.backButton.setOnClickListener(this.clickListener);

		// The commodity tab starts highlighted and the sold-commodity tab starts grey.
		this.commodityText.setTextColor(this.getResources().getColor(R.drawable.top_bar));
		this.soldCommodityText.setTextColor(this.getResources().getColor(R.color.textColorGray_middle));

		((TextView) this.findViewById(R.id.textView1)).setOnClickListener(new ConsultBizTitleClickListener(this));
	}

	/**
	 * Created when the activity is constructed, before onCreate, so initViews can attach it to all
	 * three views.
	 */
	private View.OnClickListener clickListener = new ConsultBizClickListener(this);

	@Override
	public void onResume() {
		super.onResume();
		this.loadData(this.providerId, this.tabValue);
	}

	Handler handler = new ConsultBizHandler(this);

	/**
	 * The task receives only the activity, so it reads currentTab and the lists from it;
	 * currentTab is therefore set and commodities emptied, and the emptied list passed to the
	 * adapter, before the thread starts.
	 */
	void loadData(final int providerId, final int isshelves) {
		showLoading("");
		this.currentTab = isshelves;
		this.commodities.clear();
		this.listAdapter.appendItems(this.commodities, true);
		new Thread(new LoadPrivateServicesTask(this)).start();
	}

	/**
	 * Greys both tab labels, leaving neither one highlighted.
	 */
	public void resetTabColors() {
		this.commodityText.setTextColor(this.getResources().getColor(R.color.textColorGray_middle));
		this.soldCommodityText.setTextColor(this.getResources().getColor(R.color.textColorGray_middle));
	}
}

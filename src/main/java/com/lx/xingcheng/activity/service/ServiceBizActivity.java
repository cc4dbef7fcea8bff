/*
 * Lists the provider's own services and reloads them from the server every time the screen
 * resumes. initViews binds the tabs, list and adapter, wires them to one shared click listener,
 * starts with the commodity tab highlighted and reads the provider id when the user is a provider.
 * loadGoods empties the list, shows loading and posts the provider id, shelves state and type to
 * the putaway-goods endpoint, and ServiceBizCallback handles the reply. instanceRef, set in each
 * onCreate, weakly holds the newest instance alongside the static handler.
 */
package com.lx.xingcheng.activity.service;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.ServiceBizAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YServices;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ServiceBizActivity extends MyFragmentActivity {
	private ImageView backButton;
	private ImageView addButton;
	TextView commodityTab;
	TextView soldTab;
	private RelativeLayout commodityLayout;
	private RelativeLayout soldLayout;
	private ListView serviceList;

	List<YServices> services = new ArrayList<YServices>();
	ServiceBizAdapter adapter;
	private MyApplication app;
	private YProvider provider;
	int providerId;
	private int shelvesState;
	private int goodsType;
	/**
	 * The shelves state that onResume passes; it stays 2 unless another class in this package
	 * changes it.
	 */
	int defaultShelves = 2;
	/**
	 * Being a WeakReference, it does not keep a finished activity alive while the static handler
	 * outlives it.
	 */
	static WeakReference<ServiceBizActivity> instanceRef;
	static Handler handler = new ServiceBizHandler();
	Intent intent;

	private View.OnClickListener clickListener = new ServiceBizClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servicebiz);
		app = (MyApplication) getApplication();
		instanceRef = new WeakReference<ServiceBizActivity>(this);
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageView_servicebiz_back);
		addButton = (ImageView) findViewById(R.id.imageView_servicebiz_add);
		commodityTab = (TextView) findViewById(R.id.textView_servicebiz_commodity);
		soldTab = (TextView) findViewById(R.id.textView_servicebiz_soldcommodity);
		commodityLayout = (RelativeLayout) findViewById(R.id.relativelayout_servicebiz_commodity);
		soldLayout = (RelativeLayout) findViewById(R.id.relativelayout_servicebiz_soldcommodity);
		serviceList = (ListView) findViewById(R.id.listView_servicebiz);
		adapter = new ServiceBizAdapter(this);
		serviceList.setAdapter(adapter);
		commodityLayout.setOnClickListener(clickListener);
		soldLayout.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		commodityTab.setTextColor(getResources()
				.getColor(R.drawable.top_bar));
		soldTab.setTextColor(getResources()
				.getColor(R.color.textColorGray_middle));
		// For a user who is not a provider, providerId stays 0, and loadGoods then sends 0.
		if (app.isProviderUser()) {
			provider = app.getProvider();
			providerId = provider.getId();
		}
		TextView myOrder_textview = (TextView) findViewById(R.id.textView1);
		myOrder_textview
				.setOnClickListener(new ServiceBizHomeClickListener(this));
	}// end of method initViews.

	@Override
	public void onResume() {
		super.onResume();
	
			// Runs on the first show and on every return, so edits made in another screen appear
			// without a manual refresh.
			loadGoods(providerId, defaultShelves, 1);
		
	}

	/**
	 * The request reads the providerId field plus the state and type arguments, which are also
	 * recorded in shelvesState and goodsType.
	 */
	final void loadGoods(int venderID, int state, int type) {
		showLoading("");
		shelvesState = state;
		goodsType = type;
		// Clearing the list and notifying the adapter before the request removes the old rows
		// while the new ones load.
		services.clear();
		adapter.setItems(services);
		adapter.notifyDataSetChanged();
		RequestParams params = new RequestParams();
		params.put("providerid", providerId + "");
		params.put("isshelves", shelvesState + "");
		params.put("type", goodsType + "");
		ServiceBizCallback callback = new ServiceBizCallback(this, params,
				HttpUtil.SERVER + "/service/putawaygoods");
		sendRequest(callback, 0);
	}

	/**
	 * Greys both tabs, leaving neither highlighted.
	 */
	public void resetTabColors() {
		commodityTab.setTextColor(this.getResources().getColor(
				R.color.textColorGray_middle));
		soldTab.setTextColor(this.getResources().getColor(
				R.color.textColorGray_middle));
	}

}// end of class

/*
 * Shows the user's orders that have status 3. On each resume the fragment empties its list, shows
 * a loading indicator and sends a findorderbyuser request. OrderStatus3RequestCallback then fills
 * orders, and OrderStatus3Handler hides the loading indicator and refreshes the adapter. The
 * static handler and fragmentRef let the callback and the handler reach the current instance, and
 * removeOrder drops one row by position.
 */
package com.lx.xingcheng.activity.order;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.OrderListAdapter2;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.entity.YOrder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OrderStatus3Fragment extends BaseFragment {

	private View rootView;

	private ListView listView;

	private MyApplication app;

	OrderListAdapter2 adapter;

	/**
	 * Shared by every instance. fragmentRef points at the fragment whose view was created most
	 * recently, so the handler updates only that one.
	 */
	static Handler handler = new OrderStatus3Handler();

	List<YOrder> orders = new ArrayList<YOrder>();
	/**
	 * Holds the parsed reply. The callback replaces this list, while orders is the list the
	 * adapter displays.
	 */
	List<YOrder> fetchedOrders = new ArrayList<YOrder>();

	static WeakReference<OrderStatus3Fragment> fragmentRef;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		fragmentRef = new WeakReference<OrderStatus3Fragment>(this);
		rootView = inflater.inflate(R.layout.fragment_order, container, false);
		app = (MyApplication) getActivity().getApplication();
		setupListView();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both lists are cleared and the adapter is notified before the request goes out. Because
		// the callback appends with addAll, skipping the clear would show every order twice after
		// a second resume.
		fetchedOrders.clear();
		orders.clear();
		adapter.notifyDataSetChanged();
		showLoading("");
		fetchOrders();
	}

	private void setupListView() {

		listView = (ListView) rootView.findViewById(R.id.order_listview);

		// The third argument is 3, the same value that fetchOrders sends as status.
		adapter = new OrderListAdapter2(orders, getActivity(), 3);

		listView.setAdapter(adapter);

	}

	private void fetchOrders() {
		RequestParams params = new RequestParams();
		Integer userID = app.getYUser().getId();
		String password = app.getYUser().getPassword();
		params.put("userid", "" + userID);
		params.put("password", password);
		params.put("status", "3");
		OrderStatus3RequestCallback callback = new OrderStatus3RequestCallback(
				this, params, HttpUtil.SERVER + "/service/findorderbyuser");
		sendRequest(callback, 0);

	}

	/**
	 * position must be a valid index into orders, because List.remove(int) throws
	 * IndexOutOfBoundsException otherwise.
	 */
	public void removeOrder(int position) {
		orders.remove(position);
		adapter.notifyDataSetChanged();
	}

}

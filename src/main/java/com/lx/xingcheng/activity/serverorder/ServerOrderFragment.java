/*
 * Fragment that lists orders: when its view is created it builds the list, the adapter and the
 * request helper, then starts OrderLoadTask on a new thread. The reply reaches OrderCallback,
 * which refills orders and notifies the adapter. Fields are package-visible so those two helper
 * classes can read and change them.
 */
package com.lx.xingcheng.activity.serverorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.OrderListAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.request.JsonRequestHelper;
import com.lx.xingcheng.request.RequestListener;
import com.lx.xingcheng.entity.YOrder;

import java.util.ArrayList;
import java.util.List;

public class ServerOrderFragment extends Fragment {

	private View rootView;

	MyApplication app;
	private ListView listView;

	OrderListAdapter orderAdapter;
	/**
	 * Backing list handed to the adapter; OrderCallback changes it in place, so it must not be
	 * reassigned or the adapter would keep showing the old list.
	 */
	List<YOrder> orders = new ArrayList<YOrder>();

	JsonRequestHelper apiClient;
	/**
	 * Holds the most recent parsed reply, replaced as a whole on each successful load.
	 */
	List<YOrder> fetchedOrders = new ArrayList<YOrder>();
	RequestListener callback = new OrderCallback(this);
	Runnable loadTask = new OrderLoadTask(this);

	public ServerOrderFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order, container, false);
		this.app = ((MyApplication) this.getActivity().getApplication());
		this.initViews();
		// Started only after initViews, so the adapter and apiClient exist before the task and its
		// callback use them.
		new Thread(loadTask).start();
		return (this.rootView);
	}

	private void initViews() {
		this.listView = (ListView) rootView.findViewById(R.id.order_listview);
		this.orderAdapter = new OrderListAdapter(this.orders,
				this.getActivity(), 4);
		this.listView.setAdapter(this.orderAdapter);
		this.apiClient = new JsonRequestHelper(this.getActivity());
		this.apiClient.setListener(this.callback);
	}
}

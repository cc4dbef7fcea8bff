/*
 * Shows the seller's completed orders in a list. onCreateView builds the adapter and the JSON
 * request helper, then starts a worker thread running CompletedOrderLoader, which posts the query
 * and hands the raw reply to requestHelper.sendResult. The callback registered there as listener
 * refills orders and notifies the adapter. Both helper classes read the package-private fields
 * directly, so those fields are the shared state.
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
import com.lx.xingcheng.entity.YOrder;
import com.lx.xingcheng.request.JsonRequestHelper;
import com.lx.xingcheng.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

/*************************************************
 * 文件说明：
 * 已完成清单界面
 */
public class CompletedOrderFragment extends Fragment {

	private View rootView;
	private ListView listView;
	OrderListAdapter adapter;
	JsonRequestHelper requestHelper;
	MyApplication app;
	/**
	 * This is the list the adapter is given. The callback refills it in place and removeOrder
	 * deletes from it.
	 */
	List<YOrder> orders = new ArrayList<YOrder>();
	List<YOrder> fetchedOrders = new ArrayList<YOrder>();
	RequestListener listener = new CompletedOrderCallback(this);
	/**
	 * Both helpers are built during field initialization with this fragment. They read app,
	 * requestHelper and adapter, which are set only in onCreateView.
	 */
	Runnable loadTask = new CompletedOrderLoader(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order, container, false);
		app = (MyApplication) getActivity().getApplication();
		// initViews must run before the thread starts, because the loader calls requestHelper and
		// initViews creates it.
		initViews();
		Thread thread = new Thread(loadTask);
		thread.start();
		return rootView;
	}

	/**
	 * 加载界面控件 设置监听器
	 */
	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.order_listview);
		// The mode argument 3 matches the status value 3 that CompletedOrderLoader sends for this
		// tab.
		adapter = new OrderListAdapter(orders, getActivity(), 3);
		listView.setAdapter(adapter);
		requestHelper = new JsonRequestHelper(getActivity());
		requestHelper.setListener(listener);
	}

	/**
	 * 删除某一条目
	 * 
	 * @param position
	 *            条目位置
	 */
	public void removeOrder(int position) {
		// position must be a valid index into orders, or List.remove throws
		// IndexOutOfBoundsException.
		orders.remove(position);
		adapter.notifyDataSetChanged();
	}
}

/*
 * Shows the seller's orders awaiting payment, the first tab ServerOrderActivity shows.
 * onCreateView sets up the list, adapter and request helper, then runs PayOrderLoader on a new
 * thread. The loader posts the query and passes the reply to requestHelper.sendResult, and
 * PayOrderCallback, set as the helper's listener, refills orders and notifies the adapter. The
 * helpers work through this fragment's package-private fields.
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

/********************************************************************
 * 文件说明：
 * 代付款清单界面，展示还未支付的商品
 */
public class PayOrderFragment extends Fragment {

	private View rootView;
	private ListView listView;
	OrderListAdapter adapter;
	JsonRequestHelper requestHelper;
	MyApplication app;
	List<YOrder> orders = new ArrayList<YOrder>();
	List<YOrder> fetchedOrders = new ArrayList<YOrder>();
	/**
	 * The callback and the loader are built with this during field initialization, before app,
	 * adapter and requestHelper are assigned in onCreateView.
	 */
	RequestListener listener = new PayOrderCallback(this);
	Runnable loadTask = new PayOrderLoader(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order, container, false);
		app = (MyApplication) getActivity().getApplication();
		// The loader thread is started only after initViews, because the loader calls the
		// requestHelper created there.
		initViews();
		new Thread(loadTask).start();
		return rootView;
	}

	/**
	 * 加载页面控件，绑定监听器
	 */
	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.order_listview);
		// Mode 0 corresponds to the status value 0 posted by PayOrderLoader and to tab index 0 in
		// ServerOrderActivity.
		adapter = new OrderListAdapter(orders, getActivity(), 0);
		listView.setAdapter(adapter);
		requestHelper = new JsonRequestHelper(getActivity());
		requestHelper.setListener(listener);
	}

	/**
	 * 移除某一条目
	 * 
	 * @param position
	 *            条目位置
	 */
	public void removeOrder(int position) {
		// position must lie in 0 to orders.size()-1, or List.remove throws
		// IndexOutOfBoundsException.
		orders.remove(position);
		adapter.notifyDataSetChanged();
	}
}

/*
 * Shows nearby topics in a pull-to-refresh list, fetched page by page. onCreateView wires the list
 * and, when the application reports a city, sends a request whose HotTopicRequestCallback fills
 * topics and signals the static handler. HotTopicHandler then finds this fragment through
 * fragmentRef and redraws the list. TopicListRefreshListener changes page and calls loadTopics
 * again, and TopicItemClickListener opens a topic from the same list.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.TopicAdapter2;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YTopic;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HotTopicFragment extends BaseFragment{
	private View rootView;
	//列表
	PullListView listView;
	TopicAdapter2 topicAdapter;
	private MyApplication app;
	//获取到的主题
	List<YTopic> fetchedTopics = new ArrayList<YTopic>();

	/**
	 * Rows behind the adapter; the callback clears it or appends to it, and the handler then
	 * notifies the adapter.
	 */
	List<YTopic> topics = new ArrayList<YTopic>();
	/**
	 * One-based page number; the callback treats page 1 as a refresh that replaces the list.
	 */
	int page = 1;
	private int pageSize = 5;
	static Handler handler=new HotTopicHandler();
	static WeakReference<HotTopicFragment> fragmentRef;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView=inflater.inflate(R.layout.fragment_ring_hot, container, false);
		// Set before any request is sent, so the handler can reach this instance when a response
		// arrives.
		fragmentRef=new WeakReference<HotTopicFragment>(this);
		initListView();
		app = (MyApplication)getActivity().getApplication();
		// Without a city no request is made and the list stays empty.
		if (app.isCityReady()) {
			showLoading("");
			loadTopics();
		}else{
			showToast("没有获取到地理位置");
		}
		return rootView;
	}
	
	/**
	 * 通过网络请求获取附近的话题
	 */
	final void loadTopics(){
		// page is read when the request is built, so callers change page before calling this.
		RequestParams params = new RequestParams();
		params.put("latitude", app.getLongitude() + "");
		params.put("longitude", app.getLatitude() + "");
		params.put("page", page + "");
		params.put("pageSize", pageSize + "");
		String url = HttpUtil.SERVER + "/topic/nearthetopic";
		RequestInfo request=new HotTopicRequestCallback(this,params, url);
		sendRequest(request, 0);
	}
	
	/**
	 * 初始化列表
	 */
	private void initListView() {
		listView = (PullListView) rootView.findViewById(R.id.fragmentRingHot_listView);
		// 设置是否可以通过下拉刷新及上拉加载数据
		listView.setPullDownEnabled(true);
		listView.setPullUpEnabled(true);

		listView.getFooter().setProgressDrawable(
				getResources().getDrawable(R.drawable.progress_circular));
		// 刷新时的监听事件
		listView.setRefreshListener(new TopicListRefreshListener(this));
		// 单击每一项处理事件
		listView.setOnItemClickListener(new TopicItemClickListener(this));
		topicAdapter = new TopicAdapter2(getActivity(),topics);
		listView.setAdapter(topicAdapter);
	}

}

/*
 * Shows a ring's hot topics in a pull-to-refresh list inside RingDetailActivity. On creation it
 * records itself in a static weak reference for RingHotHandler, builds the list and its adapter,
 * and reads the ring id from the host activity. It then sends two requests: the newest topics
 * (page 1, five per page) and a page of hot topics (ten per page). The update methods patch one
 * topic in place and redraw the list.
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
import com.lx.xingcheng.adapter.TopicListAdapter2;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.entity.Praise;
import com.lx.xingcheng.entity.YTopic;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RingHotFragment extends BaseFragment{
	/**
	 * This is static so the static handler can reach the current instance, and weak so a pending
	 * message does not keep a destroyed fragment alive.
	 */
	static WeakReference<RingHotFragment> fragmentRef;
	
	static Handler handler = new RingHotHandler();
	private View rootView;
	PullListView listView;
	TopicListAdapter2 adapter;
	List<Praise> praises;
	List<YTopic> topics;
	int page = 1;
	private int loopId;
	
	YTopic selectedTopic;
	/**
	 * Position of selectedTopic in topics, used to remove and reinsert that entry. It stays -1
	 * until it is set.
	 */
	int selectedIndex = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		fragmentRef = new WeakReference<RingHotFragment>(this);
		rootView = inflater.inflate(R.layout.fragment_lastest, container, false);
		initListView();
		
		// The host must be a RingDetailActivity, and the ring id must be read before either
		// request is built.
		loopId = ((RingDetailActivity) getActivity()).getLoop().getLoopId();
		loadNewTopics();
		loadHotTopics();
		return rootView;
	}
	
	private void loadNewTopics(){
		RequestParams params = new RequestParams();
		params.put("loopid", loopId + "");
		params.put("page", "1");
		params.put("pagesize", "5");
		sendRequest(
				new PraiseRequest(this, params, HttpUtil.SERVER + "/loop/dispalynewtoptopic"), 0);
	}
	
	final void loadHotTopics() {
		RequestParams params = new RequestParams();
		params.put("loopid", loopId + "");
		params.put("page", page + "");
		params.put("pagesize", "10");
		sendRequest(
				new TopicPageRequest(this, params, HttpUtil.SERVER + "/loop/dispalyhottopic"), 0);
	}
	
	private void initListView(){
		listView = (PullListView) rootView.findViewById(R.id.list_bottom);
		listView.setPullDownEnabled(true);
		listView.setPullUpEnabled(true);
		
		listView.getHeader().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooter().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		listView.setRefreshListener(new LatestRefreshListener(this));
		// Both lists are created here and shared with the adapter, so code that appends to them
		// only needs notifyDataSetChanged to redraw.
		praises = new ArrayList<Praise>();
		this.topics = new ArrayList<YTopic>();
		this.adapter = new TopicListAdapter2(getActivity(), topics, praises);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PraiseItemClickListener2(this));
	}
	
	
	/**
	 * Removes the selected topic and reinserts it at the same index with its bright count one
	 * higher or lower. For example, 7 becomes 8 when brighted is true.
	 */
	public void updateBrightnum(boolean brighted){
		if(selectedTopic != null){
			if(brighted){
				topics.remove(selectedIndex);
				selectedTopic.setBrightnum(selectedTopic.getBrightnum() + 1);
				topics.add(selectedIndex, selectedTopic);
				adapter.notifyDataSetChanged();
			}
			else{
				topics.remove(selectedIndex);
				selectedTopic.setBrightnum(selectedTopic.getBrightnum() - 1);
				topics.add(selectedIndex, selectedTopic);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	public void updateReplyNum(){
		if(selectedTopic != null){
			topics.remove(selectedIndex);
			selectedTopic.setReplynum(selectedTopic.getReplynum() + 1);
			topics.add(selectedIndex, selectedTopic);
			adapter.notifyDataSetChanged();
		}
	}
	
	public void removeSelectedTopic() {
		if(selectedTopic != null){
			topics.remove(selectedIndex);
			adapter.notifyDataSetChanged();
		}
	}
}

/*
 * Shows a ring's top topics followed by its experience topics in a pull-to-refresh list inside
 * RingDetailActivity. On creation it registers itself in a static weak reference for
 * RingTopicHandler, builds an adapter over both lists, and reads the ring id from the host. It
 * then requests the top topics and the first page of experience topics; the callbacks fill the
 * lists and the handler redraws. Pull-down and load-more go through RingTopicRefreshListener, and
 * the update methods patch the selected topic in place.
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
import com.lx.xingcheng.adapter.TopicListAdapter;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.entity.YTopic;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RingTopicListFragment extends BaseFragment{
	/**
	 * This is static so RingTopicHandler can reach the current instance, and weak so queued
	 * messages do not keep a destroyed fragment alive. It must be set before any request is sent.
	 */
	static WeakReference<RingTopicListFragment> fragmentRef;
	
	static Handler handler = new RingTopicHandler();
	private View rootView;
	PullListView listView;
	TopicListAdapter adapter;
	List<YTopic> topTopics;
	List<YTopic> topics;
	/**
	 * Next page of experience topics to request. RingExperienceCallback advances it after each
	 * successful response, and a pull-down refresh resets it to 1.
	 */
	int page = 1;
	private int loopId;
	
	YTopic selectedTopic;
	/**
	 * Index in topics of selectedTopic, set together with it by RingTopicItemClickListener. It is
	 * -1 until a topic is tapped.
	 */
	int selectedIndex = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		fragmentRef = new WeakReference<RingTopicListFragment>(this);
		rootView = inflater.inflate(R.layout.fragment_lastest, container, false);
		initListView();
		
		loopId = ((RingDetailActivity) getActivity()).getLoop().getLoopId();
		loadTopTopics();
		loadExperienceTopics();
		return rootView;
	}
	
	private void loadTopTopics(){
		// Only this request shows the loading indicator; every handler code dismisses it.
		showLoading("");
		RequestParams params = new RequestParams();
		params.put("loopid", loopId + "");
		sendRequest(new RingTopicCallback(this, params, HttpUtil.SERVER + "/loop/dispalytoptopic"), 0);
	}
	
	final void loadExperienceTopics() {
		RequestParams params = new RequestParams();
		params.put("loopid", loopId + "");
		params.put("page", page + "");
		params.put("pagesize", "10");
		sendRequest(
				new RingExperienceCallback(this, params, HttpUtil.SERVER + "/loop/dispalyexperiencetopic"), 0);
	}
	
	private void initListView(){
		listView = (PullListView) rootView.findViewById(R.id.list_bottom);
		listView.setPullDownEnabled(true);
		listView.setPullUpEnabled(true);
		listView.getHeader().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooter().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		listView.setRefreshListener(new RingTopicRefreshListener(this));
		topTopics = new ArrayList<YTopic>();
		this.topics = new ArrayList<YTopic>();
		// The adapter holds both lists, so filling either list and calling notifyDataSetChanged
		// redraws the whole list.
		this.adapter =  new TopicListAdapter(getActivity(), topics, topTopics, 2);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RingTopicItemClickListener(this));
	}
	
	
	/**
	 * Removes the selected topic and reinserts it at selectedIndex with its bright count one
	 * higher or lower, then redraws. For example, 7 becomes 8 when brighted is true.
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

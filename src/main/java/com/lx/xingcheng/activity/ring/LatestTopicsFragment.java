/*
 * Lists a loop's topics in a pull-to-refresh list. Top topics from one request go into
 * loadedTopics and paged topics into topics, and TopicListAdapter renders both lists. Requests
 * report through the static handler, which finds this fragment via fragmentRef, so fragmentRef is
 * set before any request is sent. A row click records selectedTopic and selectedIndex, and the
 * update methods below use them to patch that row.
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

public class LatestTopicsFragment extends BaseFragment {
	PullListView listView;
	/**
	 * Next page to request: it starts at 1, NextTopicsRequest increments it after each successful
	 * page, and pull-down resets it to 1.
	 */
	int page = 1;
	static Handler handler = new LatestMessageHandler();
	List<YTopic> topics;
	List<YTopic> loadedTopics;
	TopicListAdapter topicAdapter;
	YTopic selectedTopic;
	/**
	 * Stays -1 until a row is clicked, and is only used when selectedTopic is non-null.
	 */
	int selectedIndex = -1;
	private View rootView;
	static WeakReference<LatestTopicsFragment> fragmentRef;
	private int loopId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		fragmentRef = new WeakReference<LatestTopicsFragment>(this);

		rootView = inflater.inflate(R.layout.fragment_lastest, container, false);
		initList();

		// The host must be a RingDetailActivity; the loop id read here goes into both requests, so
		// it must be read before they are built.
		loopId = ((RingDetailActivity) getActivity()).getLoop().getLoopId();

		loadTopTopics();
		// Both requests start together, but only the top-topic request shows the loading
		// indicator; each handled result hides it.
		loadNextPage();

		return rootView;
	}

	private void loadTopTopics() {
		showLoading("");

		RequestParams params = new RequestParams();
		params.put("loopid", loopId + "");
		sendRequest(new TopTopicsRequest(this, params,
				HttpUtil.SERVER + "/loop/dispalytoptopic"), 0);
	}

	final void loadNextPage() {
		RequestParams params = new RequestParams();
		params.put("loopid", loopId + "");
		params.put("page", page + "");
		// Page size is fixed at 10.
		params.put("pagesize", "10");
		sendRequest(new NextTopicsRequest(this, params,
				HttpUtil.SERVER + "/loop/dispalynewtopic"), 0);
	}

	private void initList() {
		listView = (PullListView) rootView.findViewById(R.id.list_bottom);
		listView.setPullDownEnabled(true);
		listView.setPullUpEnabled(true);
		listView.getHeader().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooter().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		listView.setRefreshListener(new LatestRefreshListener2(this));

		loadedTopics = new ArrayList<YTopic>();
		topics = new ArrayList<YTopic>();
		topicAdapter = new TopicListAdapter(getActivity(), topics, loadedTopics,0);
		listView.setAdapter(topicAdapter);
		listView.setOnItemClickListener(new TopicItemClickListener2(this));
	}

	public void updateBrightnum(boolean success) {
		if (selectedTopic == null) {
			return;
		}

		if (success) {
			// Removing and re-inserting at selectedIndex keeps the row in place. selectedIndex
			// must still point into topics, which a pull-down refresh empties.
			topics.remove(selectedIndex);
			selectedTopic.setBrightnum(selectedTopic.getBrightnum() + 1);
			topics.add(selectedIndex, selectedTopic);
			topicAdapter.notifyDataSetChanged();
		} else {
			// A false result takes one away, so a count of 5 goes back to 4.
			topics.remove(selectedIndex);
			selectedTopic.setBrightnum(selectedTopic.getBrightnum() - 1);
			topics.add(selectedIndex, selectedTopic);
			topicAdapter.notifyDataSetChanged();
		}
	}

	public void onReplyAdded() {
		if (selectedTopic == null) {
			return;
		}

		// Adds one reply to the selected row, so a count of 2 becomes 3.
		topics.remove(selectedIndex);
		selectedTopic.setReplynum(selectedTopic.getReplynum() + 1);
		topics.add(selectedIndex, selectedTopic);
		topicAdapter.notifyDataSetChanged();
	}

	public void onTopicRemoved() {
		if (selectedTopic == null) {
			return;
		}
		// Drops the selected row.
		topics.remove(selectedIndex);
		topicAdapter.notifyDataSetChanged();
	}
}

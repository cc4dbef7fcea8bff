/*
 * Shows recommended loops. onCreateView stores this instance in fragmentRef, wires item clicks,
 * shows loading and runs loadTask on a new thread, while the static ExtendLoopHandler handles
 * messages on the main thread. updateAttention keeps follower counts in step when a loop's detail
 * screen reports a change.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.LoopListAdapter;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.entity.YLoop;
import com.lx.xingcheng.view.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReferrerFragment extends BaseFragment{
	private View rootView;
	MyListView listView;
	static WeakReference<ReferrerFragment> fragmentRef;
	static Handler handler = new ExtendLoopHandler();

	/**
	 * Rows behind the adapter; updateAttention edits them in place.
	 */
	List<YLoop> loops = new ArrayList<YLoop>();
	LoopListAdapter adapter;
	private Runnable loadTask = new ExtendLoopFetchTask(this);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_ring_referrer, container, false);
		fragmentRef = new WeakReference<ReferrerFragment>(this);
		initListView();
		showLoading("");
		new Thread(loadTask).start();
		return rootView;
	}

	private void initListView() {
		listView = (MyListView) rootView.findViewById(R.id.ringReferrer_myRefList);
		listView.setOnItemClickListener(new ExtendLoopClickListener(this));
	}
	
	/**
	 * Finds the first loop with the same id, adds one follower when att is true or removes one
	 * when it is false, then redraws; e.g. 5 becomes 6 for true. With no match the list is left
	 * unchanged.
	 */
	public void updateAttention(YLoop oloop,boolean att){
		if(att){
			for (YLoop loop : loops) {
				// Comparing intValue() compares the numbers rather than the objects returned by
				// getLoopId().
				if(loop.getLoopId().intValue()==oloop.getLoopId().intValue()){
					loop.setAttentions(loop.getAttentions()+1);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}else{
			for (YLoop loop : loops) {
				if(loop.getLoopId().intValue()==oloop.getLoopId().intValue()){
					loop.setAttentions(loop.getAttentions()-1);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}
}

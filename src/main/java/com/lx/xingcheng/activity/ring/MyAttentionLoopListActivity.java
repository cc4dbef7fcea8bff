/*
 * Shows the rings the logged-in user follows in a pull-to-refresh list, loading them ten at a time
 * from the server's /loop/findfocusonloop path. onCreate stores the static weak reference, builds
 * the list view and its adapter over the loops list, then starts the first load. The page field
 * decides which page each loadLoops call asks for, so it must be set before that call.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.LoopListAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YLoop;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyAttentionLoopListActivity extends MyFragmentActivity {
	
	/**
	 * Set in onCreate and held weakly, so this static field alone does not keep a finished screen
	 * in memory.
	 */
	static WeakReference<MyAttentionLoopListActivity> instanceRef;
	static Handler handler = new AttentionLoopHandler();
	
	PullListView listView;
	LoopListAdapter adapter;
	private ImageView backButton;
	
	
	private MyApplication app;
	
	List<YLoop> loops = new ArrayList<YLoop>();
	/**
	 * 1-based page number, read by loadLoops at the moment it is called.
	 */
	int page = 1;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(R.layout.activity_my_attention_loop);
		this.app = (MyApplication)this.getApplication();
		instanceRef = new WeakReference<MyAttentionLoopListActivity>(this);
		
		this.initViews();
		this.loadLoops();
	}
	
	
	/**
	 * Sends the user id, the password, the current page and a fixed page size of 10. Unlike the
	 * other list screens in this package, it shows no loading indicator before the request.
	 */
	final void loadLoops()
	{
		RequestParams params = new RequestParams();
		
		params.put("userid", ""+app.getYUser().getId());
		params.put("password", ""+app.getYUser().getPassword());
		params.put("page", ""+page);
		params.put("pagesize", "10");
		
		
		AttentionLoopCallback loopsCallback = new AttentionLoopCallback(this, params,
				HttpUtil.SERVER + "/loop/findfocusonloop");
		this.sendRequest(loopsCallback, 0);
	}
	
	
	private void initViews()
	{
		
		listView = (PullListView)this.findViewById(R.id.my_attention_loop_listview);
		listView.setPullUpEnabled(true);
		listView.setPullDownEnabled(true);
		
		
		listView.getHeader().setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooter().setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		
		
		// The adapter is built over the loops list field, which is created once together with the
		// activity.
		adapter = new LoopListAdapter(loops, this);
		
		listView.setAdapter(adapter);
		listView.setRefreshListener(new AttentionPullListener(this));
		
		listView.setOnItemClickListener(new AttentionItemClickListener(this));
		
		backButton = (ImageView)this.findViewById(R.id.my_attention_loop_return);
		backButton.setOnClickListener(new AttentionBackListener(this));
	}
}

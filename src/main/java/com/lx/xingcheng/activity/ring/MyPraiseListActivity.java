/*
 * Lists the topics the logged-in user has praised, fetched ten at a time from the server's
 * /topic/mypraise path into a pull-to-refresh list backed by the topics list. onCreate stores the
 * static weak reference, sets up the views, shows a loading indicator and then requests the first
 * page. The page field chooses which page each loadPraises call fetches. The layout and the
 * empty-state image are the same ones used by the release list screen.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.TopicAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YTopic;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyPraiseListActivity extends MyFragmentActivity {
	
	/**
	 * Set in onCreate before initViews, and held weakly so that this static field does not keep a
	 * finished screen in memory.
	 */
	static WeakReference<MyPraiseListActivity> instanceRef ;
	static Handler handler = new PraiseHandler();
	
	private PullListView listView;
	private RelativeLayout backLayout;
	private TextView titleView;
	/**
	 * Package-visible, unlike most views here, so other code in this package can reach the
	 * empty-state image.
	 */
	ImageView emptyImage;
	private RelativeLayout titleRightLayout;
	
	TopicAdapter adapter;
	private MyApplication app;
	
	
	List<YTopic> topics = new ArrayList<YTopic>();
	
	/**
	 * 1-based page number. loadPraises reads it when called, so any change must be made before the
	 * call.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_myrelease);
		MyPraiseListActivity.instanceRef = new WeakReference<MyPraiseListActivity>(this);
		this.app = (MyApplication)getApplication();
		
		this.initViews();
		this.showLoading("");
		this.loadPraises();
	}
	
	
	private void initViews()
	{
		listView = (PullListView)this.findViewById(R.id.myRelease_list);
		backLayout = (RelativeLayout)this.findViewById(R.id.activityBackBtn);
		titleView = (TextView)this.findViewById(R.id.activityTitle);
		titleRightLayout = (RelativeLayout)this.findViewById(R.id.activityTitleRightBtn);
		
		emptyImage = (ImageView)this.findViewById(R.id.noContent);
		listView.setPullDownEnabled(true);
		listView.setPullUpEnabled(true);
		listView.setRefreshListener(new PraisePullListener(this));
		
		// Header and footer both use the same circular progress drawable for pull-down and pull-up
		// loading.
		listView.getHeader().setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooter().setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		
		
		adapter = new TopicAdapter(topics, this);
		listView.setAdapter(adapter);
		//title---------------
		titleRightLayout.setVisibility(View.GONE);
		titleView.setText("我赞过的话题");
		
		backLayout.setOnClickListener(new PraiseBackListener(this));
		titleView.setOnClickListener(new PraiseHomeListener(this));
		
		listView.setOnItemClickListener(new PraiseItemClickListener(this));
	}
	
	
	/**
	 * Sends the user id, the password, the page and a page size of 10, and hands the request to a
	 * PraiseCallback built with this activity. onCreate shows the loading indicator before the
	 * first call.
	 */
	final void loadPraises()
	{
		RequestParams params = new RequestParams();
		params.put("userid", ""+app.getYUser().getId());
		params.put("password", app.getYUser().getPassword());
		params.put("page", ""+page);
		params.put("pagesize", "10");
		
		PraiseCallback callback = new PraiseCallback(this, params, HttpUtil.SERVER + "/topic/mypraise");
		this.sendRequest(callback, 0);
		
	}
	
}

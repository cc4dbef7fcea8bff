/*
 * Lists replies to the logged-in user's topics, fetched from the server's /loop/myreply path into
 * a pull-to-refresh list that a ReplyAdapter draws from the replies list. onCreate stores the
 * static weak reference, sets up the views, shows a loading indicator and then requests the first
 * page. The page field chooses which page each loadReplies call fetches, and the page size comes
 * from a field rather than a literal. It reuses the release screen's layout and empty-state image.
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
import com.lx.xingcheng.adapter.ReplyAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.Commentstopic;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyReplyListActivity extends MyFragmentActivity {
	
	/**
	 * Set in onCreate before initViews, and held weakly so that this static field does not keep a
	 * finished screen in memory.
	 */
	static WeakReference<MyReplyListActivity> instanceRef;
	static Handler handler = new ReplyHandler();
	
	private PullListView listView;
	private RelativeLayout backLayout;
	private TextView titleView;
	/**
	 * Package-visible, unlike most views here, so other code in this package can reach the
	 * empty-state image.
	 */
	ImageView emptyImage;
	private RelativeLayout titleRightLayout;
	
	ReplyAdapter adapter;
	private MyApplication app;
	
	
	List<Commentstopic> replies = new ArrayList<Commentstopic>();
	
	/**
	 * 1-based page number. loadReplies reads it when called, so any change must be made before the
	 * call.
	 */
	int page = 1;
	/**
	 * Sent as the pagesize parameter on every request. Changing it here changes how many replies
	 * each call asks for.
	 */
	private int pageSize = 10;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(R.layout.activity_myrelease);
		MyReplyListActivity.instanceRef = new WeakReference<MyReplyListActivity>(this);
		this.app = (MyApplication)getApplication();
		
		initViews();
		showLoading("");
		loadReplies();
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
		
		listView.getHeader().setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooter().setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		
		
		adapter = new ReplyAdapter(replies, this);
		listView.setAdapter(adapter);
		listView.setRefreshListener(new ReplyPullListener(this));
		//title---------------
		titleRightLayout.setVisibility(View.GONE);
		titleView.setText("回复我的话题");
		
		backLayout.setOnClickListener(new ReplyBackListener(this));
		titleView.setOnClickListener(new MyReplyHomeClickListener(this));
		
		listView.setOnItemClickListener(new MyReplyItemClickListener(this));
	}
	
	/**
	 * Sends the user id, the password, the current page and pageSize, and hands the request to a
	 * MyReplyListCallback built with this activity.
	 */
	final void loadReplies()
	{
		RequestParams params = new RequestParams();
		
		params.put("userid", ""+app.getYUser().getId());
		params.put("password", app.getYUser().getPassword());
		
		params.put("page", ""+page);
		params.put("pagesize", ""+pageSize);
		
		MyReplyListCallback callback = new MyReplyListCallback(this, params,
				HttpUtil.SERVER + "/loop/myreply");
		this.sendRequest(callback, 0);
	}
	
}

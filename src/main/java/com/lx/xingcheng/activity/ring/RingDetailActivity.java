/*
 * Shows one ring, passed in the launching intent as a serialized YLoop: its header info and logo,
 * a follow button, and four tabs whose fragments are created lazily and switched by hiding every
 * one and showing one. When the user is logged in, it asks /loop/findisornoatt whether the user
 * follows the ring, and joinLoop posts to /loop/attentionloop. Results from child screens update
 * the topic count or the current tab's fragment. On back, the changed and focusChanged flags
 * decide which result code, if any, is returned to the caller together with the ring.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YLoop;
import com.lx.xingcheng.utils.ViewUtils;
import com.lx.xingcheng.view.MyRoundImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RingDetailActivity extends MyFragmentActivity {
	/**
	 * Set in onCreate and held weakly, so this static field alone does not keep a finished screen
	 * in memory.
	 */
	static WeakReference<RingDetailActivity> instanceRef;
	static Handler handler = new RingDetailHandler();
	
	
	private LinearLayout tabLatest;
	private LinearLayout tabHot;
	private LinearLayout tabExperience;
	private LinearLayout tabFriend;
	
	ImageView publishButton;
	private ImageView returnButton;
	private TextView titleView;
	
	private MyRoundImageView ringIcon;
	private TextView nameView;
	private TextView infoView;
	private TextView topicNumView;
	TextView attentionNumView;
	
	TextView focusButton;
	
	/**
	 * Tab header views in index order 0 to 3, matching the cases in showTab.
	 */
	private List<View> tabViews;
	
	private FragmentManager fragmentManager;
	private LatestTopicsFragment latestFragment;
	private RingHotFragment hotFragment;
	private RingTopicListFragment experienceFragment;
	private LatestRingFragment friendFragment;
	
	YLoop loop;
	MyApplication app;
	/**
	 * Tab index that onResume reapplies. showTab itself does not write it.
	 */
	int tabIndex = 0;
	
	/**
	 * Together with changed, selects the result code in onBackPressed.
	 */
	boolean focusChanged = false;
	boolean changed = false;
	
	View.OnClickListener clickListener = new RingDetailClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ring_detail);
		instanceRef = new WeakReference<RingDetailActivity>(this);
		this.app = (MyApplication)this.getApplicationContext();
		
		fragmentManager = getSupportFragmentManager();
		// Assigned before initViews, which is where this class first calls ViewUtils.
		ViewUtils.resources = this.getResources();
		//get data
		loop = (YLoop)this.getIntent().getSerializableExtra("YLoop");
		
		this.initViews();
		this.bindLoopInfo();
		
		
		// Follow state is queried only for a logged-in user, because the request carries that
		// user's id and password.
		if(app.isLoggedIn())
		{
			this.checkAttention();
		}
		
		
		titleView.setOnClickListener(new RingDetailHomeClickListener(this));
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the current tab every time the screen resumes. On first start this repeats the
		// showTab(0) from initViews, which then finds latestFragment already created and only
		// shows it.
		this.showTab(this.tabIndex);
	}
	
	
	private void checkAttention(){
		
		RequestParams params = new RequestParams();
		
		params.put("loopid", ""+loop.getLoopId());
		
		params.put("userid", ""+this.app.getYUser().getId());
		params.put("password", this.app.getYUser().getPassword());
		
		RingDetailFocusCallback callback = new RingDetailFocusCallback(this, params, 
				HttpUtil.SERVER + "/loop/findisornoatt");
		sendRequest(callback, 0);
	}

	
	private void bindLoopInfo()
	{
		titleView.setText(loop.getYPlate().getName());
		infoView.setText(loop.getIntroduce());
		nameView.setText(loop.getTitlename());
		// Counts are written as plain integer text, and onActivityResult later parses topicNumView
		// back into an int.
		topicNumView.setText(""+loop.getAttentopicnum());
		attentionNumView.setText(""+loop.getAttentions());
		
		
		ImageLoader imageLoader = app.getImageLoaderManager().imageLoader;
		this.ringIcon.setDefaultImageResId(R.drawable.quanzi_moren);
		// The URL is the server base followed by the loop's logo value. The default image is set
		// before the URL is given.
		this.ringIcon.setImageUrl(HttpUtil.SERVER + loop.getLogo(), imageLoader);
	}
	
	private void initViews()
	{
		this.tabLatest = (LinearLayout)this.findViewById(R.id.lastest);
		this.tabHot = (LinearLayout)this.findViewById(R.id.hotest);
		this.tabExperience = (LinearLayout)this.findViewById(R.id.experience);
		this.tabFriend = (LinearLayout)this.findViewById(R.id.samefriend);
		
		ViewUtils.setTextById(tabLatest, "最新");
		ViewUtils.setTextById(tabHot, "热门");
		ViewUtils.setTextById(tabExperience, "经验");
		ViewUtils.setTextById(tabFriend, "趣友");
		
		publishButton = (ImageView)this.findViewById(R.id.ring_detail_pubilsh);
		returnButton = (ImageView)this.findViewById(R.id.ring_detail_return);
		titleView  = (TextView)this.findViewById(R.id.ring_detail_title);
		ringIcon = (MyRoundImageView)this.findViewById(R.id.ring_detail_ring_icon);
		nameView = (TextView)this.findViewById(R.id.ring_detail_ring_name);
		infoView = (TextView)this.findViewById(R.id.ring_detail_ring_info);
		topicNumView = (TextView)this.findViewById(R.id.ring_detail_topic_num);
		attentionNumView = (TextView)this.findViewById(R.id.ring_detail_attention_num);
		focusButton = (TextView)this.findViewById(R.id.ring_detail_focusOn);
		
		
		
		tabViews = new ArrayList<View>();
		tabViews.add(tabLatest);
		tabViews.add(tabHot);
		tabViews.add(tabExperience);
		tabViews.add(tabFriend);
		
		// Needs tabViews filled just above, and runs before any tab listener is attached.
		this.showTab(0);
		
		
		returnButton.setOnClickListener(clickListener);
		publishButton.setOnClickListener(clickListener);
		tabLatest.setOnClickListener(clickListener);
		tabHot.setOnClickListener(clickListener);
		tabExperience.setOnClickListener(clickListener);
		tabFriend.setOnClickListener(clickListener);
		this.focusButton.setOnClickListener(clickListener);
	}
	
	
	/**
	 * Sends the ring id with the user's id and password to /loop/attentionloop through a
	 * RingDetailFollowCallback built with this activity.
	 */
	final void joinLoop()
	{
		RequestParams params = new RequestParams();
		
		params.put("loopid", ""+loop.getLoopId());
		params.put("userid", ""+this.app.getYUser().getId());
		params.put("password", this.app.getYUser().getPassword());
		
		RingDetailFollowCallback callback = new RingDetailFollowCallback(this, params, 
				HttpUtil.SERVER + "/loop/attentionloop");
		sendRequest(callback, 0);
	}
	

	/**
	 * Resets every tab header to the default style and highlights the chosen one. Then, in one
	 * transaction, it hides each fragment already created and adds or shows the fragment for
	 * index. Each fragment is added only the first time its tab is selected and is reused
	 * afterwards. An index outside 0 to 3 throws from tabViews.get before any transaction begins.
	 */
	void showTab(int index)
	{
		ViewUtils.applyDefaultStyles(tabViews);
		ViewUtils.applyTopBarStyle(tabViews.get(index));
		
		//show fragment
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		this.hideFragments(transaction);
		
		switch (index)
		{
		case 0:
			if(latestFragment == null)
			{
				latestFragment = new LatestTopicsFragment();
				transaction.add(R.id.fl_content, latestFragment);
			}
			else
				transaction.show(latestFragment);
			
			break;
		case 1:
			if(hotFragment == null)
			{
				hotFragment = new RingHotFragment();
				transaction.add(R.id.fl_content, hotFragment);
			}
			else
				transaction.show(hotFragment);
			
			break;
		case 2:
			if(experienceFragment == null)
			{
				experienceFragment = new RingTopicListFragment();
				transaction.add(R.id.fl_content, experienceFragment);
			}
			else
				transaction.show(experienceFragment);
			
			
			break;
		case 3:
			if(friendFragment == null)
			{
				friendFragment = new LatestRingFragment();
				transaction.add(R.id.fl_content, friendFragment);
			}
			else
				transaction.show(friendFragment);
			
			break;
		}
		
		transaction.commit();
	}
	
	/**
	 * The null checks skip tabs never opened. Hiding everything first means only the fragment
	 * shown afterwards stays visible.
	 */
	private void hideFragments(FragmentTransaction transaction)
	{
		if(latestFragment != null)
			transaction.hide(latestFragment);
		if(hotFragment != null)
			transaction.hide(hotFragment);
		if(experienceFragment != null)
			transaction.hide(experienceFragment);
		if(friendFragment != null)
			transaction.hide(friendFragment);
	}
	
	public YLoop getLoop()
	{
		return loop;
	}
	
	
	/**
	 * When changed is false no result is set, so the caller receives RESULT_CANCELED. Otherwise
	 * the result code is 10000 if focusChanged is true and 10001 if it is false, and both carry
	 * the ring. This calls finish directly instead of the default back handling.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("YLoop", loop);
		if(changed)
		{
			if(!focusChanged)
				this.setResult(10001, intent);
			else
				this.setResult(10000, intent );
		}
		
		this.finish();
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10000 answered with 10001 adds one to the displayed topic count; for example,
		// "12" becomes "13".
		if(requestCode == 10000 && resultCode == 10001)
		{
			this.topicNumView.setText(""+(Integer.parseInt(topicNumView.getText().toString()) + 1));
		}
		else if(requestCode == 10002)
		{
			//deleted
			if(data.getBooleanExtra("isDelete", false))
			{
				// A deletion updates only the fragment of the current tab. Tab 3 has no case, so
				// nothing changes there.
				switch (this.tabIndex) {
				case 0:
					latestFragment.onTopicRemoved();
					break;
				case 1:
					hotFragment.removeSelectedTopic();
					break;
				case 2:
					experienceFragment.removeSelectedTopic();
					break;
				}
			}
			else //not deleted
			{
				//praised...
				if(data.getIntExtra("isPraise", -1) == 10003)
				{
					switch (this.tabIndex) {
					case 0:
						latestFragment.updateBrightnum(true);
						break;
					case 1:
						this.hotFragment.updateBrightnum(true);
						break;
					case 2:
						this.experienceFragment.updateBrightnum(true);
						break;
					}
				}
				//unpraised
				else if(data.getIntExtra("isPraise", -1) == 10004)
				{
					switch (this.tabIndex) {
					case 0:
						latestFragment.updateBrightnum(false);
						break;
					case 1:
						this.hotFragment.updateBrightnum(false);
						break;
					case 2:
						this.experienceFragment.updateBrightnum(false);
						break;
					}
				}
				
				
				//commented
				if(data.getIntExtra("isComment", -1) == 10003)
				{
					switch (this.tabIndex) {
					case 0:
						latestFragment.onReplyAdded();
						break;
					case 1:
						hotFragment.updateReplyNum();
						break;
					case 2:
						experienceFragment.updateReplyNum();
						break;
					}
				}
			}
		}
	}
	
}

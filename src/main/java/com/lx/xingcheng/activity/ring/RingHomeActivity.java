/*
 * Hosts the four ring tabs (hot topics, categories, recommendations, my ring) in one container.
 * Each fragment is created on first use and is afterwards only hidden or shown, never removed, so
 * it keeps its loaded data across tab switches. Clicks on the tabs and on the title-bar buttons go
 * to one RingHomeClickListener. When a loop detail screen returns, onActivityResult hands the loop
 * to whichever fragments exist, so their follower counts and the my-ring list stay in step.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.YLoop;

public class RingHomeActivity extends FragmentActivity {
	/**
	 * Each of these stays null until its tab is first shown; hideFragments and onActivityResult
	 * skip the null ones.
	 */
	private HotTopicFragment hotFragment;
	private RingCategoryFragment classFragment;
	private ReferrerFragment referrerFragment;
	private MyRingFragment myFragment;
	//返回按钮
	private RelativeLayout backButton;
	//标题
	private TextView title;
	//右边按钮
	private RelativeLayout rightButton;
	//右边图标
	private ImageView rightImage;
	
	TextView hotTab,classTab,recommendTab,myTab;
	private FragmentManager fragmentManager;
	/**
	 * One listener serves the back button, the right button and all four tabs.
	 */
	private View.OnClickListener tabClickListener=new RingHomeClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ring_home);
		initViews();
		// Must be assigned before showFragment, which begins its transaction on it.
		fragmentManager=getSupportFragmentManager();
		// The hot-topic tab is shown first.
		showFragment(0);
		title.setOnClickListener(new RingHomeMainClickListener(this));
	}

	
	private void hideFragments(FragmentTransaction transaction) {
		// Hides every fragment created so far, so after showFragment only the chosen one is
		// visible.
		if (hotFragment != null) {
			transaction.hide(hotFragment);
		}
		if (classFragment != null) {
			transaction.hide(classFragment);
		}
		if (referrerFragment != null) {
			transaction.hide(referrerFragment);
		}
		if(myFragment!=null){
			transaction.hide(myFragment);
		}
	}

	/**
	 * 显示一个fragment
	 * @param position
	 */
	void showFragment(int position) {
		// Each call hides all fragments, then adds the chosen one on first use or shows it again;
		// e.g. position 1 twice first adds a new RingCategoryFragment and then shows that same
		// instance. A position outside 0 to 3 leaves every fragment hidden.
		FragmentTransaction transaction = fragmentManager.beginTransaction(); 
	    hideFragments(transaction);
	    switch (position) {
		case 0:
			if (hotFragment == null) {
	    		hotFragment = new HotTopicFragment();
	    		transaction.add(R.id.ringHomeContent, hotFragment);
	    	}else{
	    		transaction.show(hotFragment);
	    	}
			break;
		case 1:
			if(classFragment==null){
	    		classFragment = new RingCategoryFragment();
	    		transaction.add(R.id.ringHomeContent, classFragment);
	    	}else{
	    		transaction.show(classFragment);
	    	}
			break;
		case 2:
			if(referrerFragment==null){
	    		referrerFragment = new ReferrerFragment();
	    		transaction.add(R.id.ringHomeContent, referrerFragment);
	    	}else{
	    		transaction.show(referrerFragment);
	    	}
			break;
		case 3:
			if(myFragment==null){
				myFragment=new MyRingFragment();
				transaction.add(R.id.ringHomeContent, myFragment);
			}else{
				transaction.show(myFragment);
			}
			break;
		default:
			break;
		}
	    transaction.commit();
	}

	private void initViews() {
		backButton=(RelativeLayout)findViewById(R.id.activityBackBtn);
		title=(TextView)findViewById(R.id.activityTitle);
		rightButton=(RelativeLayout)findViewById(R.id.activityTitleRightBtn);
		rightImage=(ImageView)findViewById(R.id.activityTitleRightImg);
		
		//设置文本和事件
		backButton.setOnClickListener(tabClickListener);
		title.setText("");
		rightImage.setImageResource(R.drawable.search_03);
		rightButton.setOnClickListener(tabClickListener);
		// The right button gets the search icon and listener but stays hidden.
		rightButton.setVisibility(View.GONE);
		
		myTab=(TextView)findViewById(R.id.ringHome_my);
		recommendTab=(TextView)findViewById(R.id.ringHome_recommend);
		classTab=(TextView)findViewById(R.id.ringHome_class);
		hotTab=(TextView)findViewById(R.id.ringHome_hot);
		
		myTab.setOnClickListener(tabClickListener);
		recommendTab.setOnClickListener(tabClickListener);
		classTab.setOnClickListener(tabClickListener);
		hotTab.setOnClickListener(tabClickListener);
	}
	
	/**
	 * 根据点击高亮显示tab
	 * @param tab
	 */
	void highlightTab(TextView tab){
		// All four tabs are reset first, so exactly one tab ends up highlighted.
		myTab.setTextColor(getResources().getColor(R.drawable.top_bar));
		recommendTab.setTextColor(getResources().getColor(R.drawable.top_bar));
		classTab.setTextColor(getResources().getColor(R.drawable.top_bar));
		hotTab.setTextColor(getResources().getColor(R.drawable.top_bar));
		
		myTab.setBackgroundResource(R.drawable.transparent);
		recommendTab.setBackgroundResource(R.drawable.transparent);
		classTab.setBackgroundResource(R.drawable.transparent);
		hotTab.setBackgroundResource(R.drawable.transparent);
		
		tab.setTextColor(getResources().getColor(R.color.cWhite));
		// The outer tabs take the left and right rounded backgrounds, and the two middle tabs the
		// plain top-bar background.
		if(tab.getId()==R.id.ringHome_hot){
			tab.setBackgroundResource(R.drawable.round_left_panel);
		}else if(tab.getId()==R.id.ringHome_recommend
				||tab.getId()==R.id.ringHome_class){
			tab.setBackgroundResource(R.drawable.top_bar);
		}else if(tab.getId()==R.id.ringHome_my){
			tab.setBackgroundResource(R.drawable.round_right_panel);
		}
	}




	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no data is ignored. Result 10001 with request 10000, 10002 or 10001 calls
		// addLoop and lowers the loop's follower count; result 10000 with request 10002 or 10001
		// calls removeLoop and raises it. Any other pair does nothing, and 10002 is the request
		// code LoopItemClickListener uses.
		if(data!=null){
			YLoop loop=(YLoop)(data.getSerializableExtra("YLoop"));
			if(requestCode==10000
					&&resultCode==10001){
				if(myFragment!=null){
					myFragment.addLoop(loop);
				}
				if(referrerFragment!=null){
					referrerFragment.updateAttention(loop, false);
				}
				if(classFragment!=null){
					classFragment.updateAttention(loop, false);
				}
			}else if(requestCode==10002
					&&resultCode==10001){
				if(myFragment!=null){
					myFragment.addLoop(loop);
				}
				if(referrerFragment!=null){
					referrerFragment.updateAttention(loop, false);
				}
				if(classFragment!=null){
					classFragment.updateAttention(loop, false);
				}
			}else if(requestCode==10002
					&&resultCode==10000){
				if(myFragment!=null){
					myFragment.removeLoop(loop);
				}
				if(referrerFragment!=null){
					referrerFragment.updateAttention(loop, true);
				}
				if(classFragment!=null){
					classFragment.updateAttention(loop, true);
				}
			}else if(requestCode==10001
					&&resultCode==10001){
				if(myFragment!=null){
					myFragment.addLoop(loop);
				}
				if(referrerFragment!=null){
					referrerFragment.updateAttention(loop, false);
				}
				if(classFragment!=null){
					classFragment.updateAttention(loop, false);
				}
			}else if(requestCode==10001
					&&resultCode==10000){
				if(myFragment!=null){
					myFragment.removeLoop(loop);
				}
				if(referrerFragment!=null){
					referrerFragment.updateAttention(loop, true);
				}
				if(classFragment!=null){
					classFragment.updateAttention(loop, true);
				}
			}
			
		}
	}
}

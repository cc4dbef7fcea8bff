/*
 * Shows one topic passed in the serializable "topic" extra. A header shows the author, time,
 * title, text, images and place, with a paged comment list below and a bottom bar for like, reply
 * and more. loadComments asks for page `page` with ten items in order sortOrder. praiseTopic and
 * deleteTopic post to the server. Request classes process the replies, and the static
 * DetailsHandler reaches this screen through activityRef. praiseState and commentState go back to
 * the caller in onBackPressed.
 */
package com.lx.xingcheng.activity.topic;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.CommentListAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.Commentstopic;
import com.lx.xingcheng.entity.Replyimg;
import com.lx.xingcheng.entity.YTopic;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.DateFormatter;
import com.lx.xingcheng.utils.ViewUtils;
import com.lx.xingcheng.view.MenuPopupWindow;
import com.lx.xingcheng.view.MyRoundImageView;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TopicDetailsActivity extends MyFragmentActivity {
	private ImageView backButton;
	private TextView deleteButton;
	
	PullListView listView;
	CommentListAdapter adapter;
	YTopic topic;
	/**
	 * The header is inflated without a parent and given to CommentListAdapter rather than added to
	 * the list directly.
	 */
	private View headView;
	private View tailView;
	private LinearLayout shadeLayout;
	TextView likeCountText;
	private TextView replyCountText;
	MyApplication app;
	/**
	 * The adapter is built over this list.
	 */
	List<Commentstopic>comments=new ArrayList<Commentstopic>();
	/**
	 * Page number sent by loadComments; it starts at 1.
	 */
	int page=1;
	/**
	 * Both flags start at -1 and are returned to the caller on back. commentState becomes 10003
	 * after a reply result arrives.
	 */
	int praiseState =-1;// 是否点赞标识
	int commentState =-1;//是否评论标识
	/**
	 * Sent as the "Sequen" parameter of loadComments.
	 */
	int sortOrder =1;
	
	static Handler handler =new DetailsHandler();
	static WeakReference<TopicDetailsActivity>activityRef;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_details);
		this.app =(MyApplication)this.getApplication();
		this.topic =(YTopic)this.getIntent().getSerializableExtra("topic");
		activityRef =new WeakReference<TopicDetailsActivity>(this);
		
		// initHeadView must run before initViews, because the adapter takes headView. initTailView
		// binds likeCountText and replyCountText before anything can update them.
		initHeadView();
		initTailView();
		initViews();
		loadComments();
	}

	private void initViews() {
		this.backButton =(ImageView)findViewById(R.id.topic_detais_return);
		this.backButton.setOnClickListener(new DetailsBackClickListener(this));
		
		// The delete button appears only for a logged-in user whose id equals the author's.
		// intValue() compares numbers, where == on two Integer objects would compare references.
		if(this.app.isLoggedIn() && this.app.getYUser().getId().intValue() ==this.topic.getYUser().getId().intValue()){
		this.deleteButton =(TextView)findViewById(R.id.topic_detais_delete);
		this.deleteButton.setVisibility(View.VISIBLE);
		this.deleteButton.setOnClickListener(new DetailsDeleteClickListener(this));
		}
		
		this.listView =(PullListView)findViewById(R.id.topic_detais_listview);
		this.listView.setPullDownEnabled(true);
		this.listView.setPullUpEnabled(true);
		this.listView.getHeader().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		this.listView.getFooter().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		adapter=new CommentListAdapter(this, this.headView, comments);
		this.listView.setAdapter(adapter);
		this.listView.setRefreshListener(new DetailsRefreshListener(this));
		
		this.shadeLayout =(LinearLayout)this.findViewById(R.id.shadeLayout);
	}
	
	private void initHeadView() {
		// Inflated with no root, so the layout's own root becomes headView.
		this.headView =LayoutInflater.from(this).inflate(R.layout.topic_details_head, null);
		YUser yuser =this.topic.getYUser();
		System.out.println("---user "+yuser);
		//获取控件
		MyRoundImageView userIcon =(MyRoundImageView)this.headView.findViewById(R.id.bottom_item_user_icon);
		TextView userName =(TextView)this.headView.findViewById(R.id.topicHome_userName);
		LinearLayout userInfo =(LinearLayout)this.headView.findViewById(R.id.ll_userinfo);
		userInfo.setOnClickListener(new DetailsUserClickListener(this,yuser));
		
		TextView topicTitle =(TextView)this.headView.findViewById(R.id.topic_title);
		TextView topicTime =(TextView)this.headView.findViewById(R.id.topic_time);
		TextView topicContent =(TextView)this.headView.findViewById(R.id.topic_content);
		TextView topicLocation =(TextView)this.headView.findViewById(R.id.topic_location);
		NetworkImageView topicImage1 =(NetworkImageView)this.headView.findViewById(R.id.topic_image1);
		NetworkImageView topicImage2 =(NetworkImageView)this.headView.findViewById(R.id.topic_image2);
		NetworkImageView topicImage3 =(NetworkImageView)this.headView.findViewById(R.id.topic_image3);
		NetworkImageView topicImage4 =(NetworkImageView)this.headView.findViewById(R.id.topic_image4);
		NetworkImageView topicImage5 =(NetworkImageView)this.headView.findViewById(R.id.topic_image5);
		NetworkImageView topicImage6 =(NetworkImageView)this.headView.findViewById(R.id.topic_image6);
		NetworkImageView topicImage7 =(NetworkImageView)this.headView.findViewById(R.id.topic_image7);
		NetworkImageView topicImage8 =(NetworkImageView)this.headView.findViewById(R.id.topic_image8);
		
		List<NetworkImageView>topicImages=new ArrayList<NetworkImageView>();
		topicImages.add(topicImage1);
		topicImages.add(topicImage2);
		topicImages.add(topicImage3);
		topicImages.add(topicImage4);
		topicImages.add(topicImage5);
		topicImages.add(topicImage6);
		topicImages.add(topicImage7);
		topicImages.add(topicImage8);
		
		//设置控件的值
		userIcon.setDefaultImageResId(R.drawable.user_icon_moren);
		// The author's image path is relative and is appended to HttpUtil.SERVER.
		userIcon.setImageUrl(HttpUtil.SERVER +yuser.getImage(), this.app.getImageLoaderManager().imageLoader);
		// Appending "" shows a null nickname as "null".
		userName.setText(yuser.getNickname()+"");
		
		Date time =this.topic.getTime();
		Calendar topicTimeCalendar =Calendar.getInstance();
		topicTimeCalendar.setTime(time);
		Calendar nowCalendar =Calendar.getInstance();
		// Relative labels are only used within the same calendar year: a day difference of 0 gives
		// "今天", 1 gives "昨天" and 2 gives "前天". A topic from 31 December viewed on 1 January falls
		// into the other branch and shows "12-31 HH:mm". A later time in the same year gives a
		// negative difference and also shows MM-dd HH:mm.
		if(nowCalendar.get(Calendar.YEAR) ==topicTimeCalendar.get(Calendar.YEAR)){
			//今天
			if(nowCalendar.get(Calendar.DAY_OF_YEAR)-topicTimeCalendar.get(Calendar.DAY_OF_YEAR) ==0){
				topicTime.setText("今天"+DateFormatter.formatDate(time, "HH:mm"));
			}else if(nowCalendar.get(Calendar.DAY_OF_YEAR)-topicTimeCalendar.get(Calendar.DAY_OF_YEAR) ==1){
				topicTime.setText("昨天"+DateFormatter.formatDate(time, "HH:mm"));
				//前天
			}else if(nowCalendar.get(Calendar.DAY_OF_YEAR)-topicTimeCalendar.get(Calendar.DAY_OF_YEAR) ==2){
				topicTime.setText("前天"+DateFormatter.formatDate(time, "HH:mm"));
			}else{
				topicTime.setText(DateFormatter.formatDate(time, "MM-dd HH:mm"));
			}
		}else{
			topicTime.setText(DateFormatter.formatDate(time, "MM-dd HH:mm"));
		}
		topicTitle.setText(this.topic.getTitle());
		topicContent.setText(this.topic.getContent());
		List<Replyimg>replyimgs =this.topic.getReplyimgs();
		// Image i goes into slot i, with an error placeholder until it loads. Slots past count
		// keep their inflated visibility.
		int count =replyimgs.size();
		for(int i=0; i<count; i++){
			topicImages.get(i).setVisibility(View.VISIBLE);
			topicImages.get(i).setDefaultImageResId(R.drawable.img_error);
			topicImages.get(i).setImageUrl(HttpUtil.SERVER +replyimgs.get(i).getImgpath(), this.app.getImageLoaderManager().imageLoader);
		}
		topicLocation.setText(this.topic.getNowplace());
	}
	
	private void initTailView() {
		this.tailView =findViewById(R.id.topic_details_tail);
		LinearLayout likeButton =(LinearLayout)this.tailView.findViewById(R.id.ll_dz);
		this.likeCountText =(TextView)this.tailView.findViewById(R.id.ll_dz_title);
		LinearLayout replyButton =(LinearLayout)this.tailView.findViewById(R.id.ll_pl);
		this.replyCountText =(TextView)this.tailView.findViewById(R.id.ll_pl_title);
		LinearLayout moreButton =(LinearLayout)tailView.findViewById(R.id.ll_more);
		// Like and reply counts start from the values carried by the topic object.
		this.likeCountText.setText(""+this.topic.getBrightnum());
		this.replyCountText.setText(""+this.topic.getReplynum());
		moreButton.setOnClickListener(new DetailsMoreClickListener(this));
		likeButton.setOnClickListener(new DetailsLikeClickListener(this));
		//回复点击
		replyButton.setOnClickListener(new DetailsCommentClickListener(this));
	}

	//显示菜单
	void showMenu(View v){
		// The menu is inflated fresh on each call, and its four labels are set in code.
		LinearLayout menuLayout=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.activity_menu, null);
		ViewUtils.setTextInContainer(menuLayout, R.id.sortDesc, "倒序查看");
		ViewUtils.setTextInContainer(menuLayout, R.id.complain, "投诉举报");
		ViewUtils.setTextInContainer(menuLayout, R.id.share, "分享");
		ViewUtils.setTextInContainer(menuLayout, R.id.menu_cancle, "取消");
		// shadeLayout is passed to the popup along with the menu; DetailsMenuItemListener handles
		// the chosen item.
		final MenuPopupWindow menuWindow =new MenuPopupWindow(this,menuLayout,this.shadeLayout, true);
		menuWindow.show(v);
		menuWindow.showContainer();
		
		menuWindow.setMenuListener(new DetailsMenuItemListener(this));
	}
	
	/*--------------获取评论--------------*/
	final void loadComments(){
		RequestParams param=new RequestParams();
		// Fetches page `page` with a fixed page size of 10, sorted by sortOrder;
		// DetailsCommentsRequest handles the reply.
		param.put("commenttopicid", this.topic.getId()+"");
		param.put("page", "" + page);
		param.put("pageSize", "10");
		param.put("Sequen", ""+sortOrder);
		sendRequest(new DetailsCommentsRequest(this, param, HttpUtil.SERVER + "/topic/subjectcomments"), 0);
	}
	
	/*--------------点赞话题--------------*/
	final void praiseTopic(){
		RequestParams param=new RequestParams();
		param.put("topicid",this.topic.getId()+"");
		// The current user's id identifies who likes the topic; TopicPraiseRequest maps the
		// outcome to handler messages.
		param.put("usid", app.getYUser().getId() + "");
		sendRequest(new TopicPraiseRequest(this, param, HttpUtil.SERVER + "/topic/greatcomments"), 0);
	}
	
	/*--------------删除话题--------------*/
	final void deleteTopic(){
		RequestParams param=new RequestParams();
		param.put("topicid",this.topic.getId()+"");
		// Only the topic id is sent; DetailsDeleteRequest handles the outcome.
		sendRequest(new DetailsDeleteRequest(this, param, HttpUtil.SERVER + "/topic/delecttopic"), 0);
	}
	
	@Override
	public void onBackPressed() {
		Intent intent =new Intent();
		// The flags go back to the caller under "isPraise" and "isComment", always with RESULT_OK.
		intent.putExtra("isPraise", this.praiseState);
		intent.putExtra("isComment", this.commentState);
		setResult(RESULT_OK, intent);
		this.finish();
	}
	
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// A finished reply uses 769 as both request and result code. The code marks the comment
		// flag and bumps the shown count by parsing its text: "5" becomes "6", since oldCount+1 is
		// added before the string concatenation.
		if(reqCode ==769 && resultCode ==769){
			this.commentState =10003;
			int oldCount =Integer.parseInt(this.replyCountText.getText().toString());
			this.replyCountText.setText(oldCount+1+"");
		}
	}
}

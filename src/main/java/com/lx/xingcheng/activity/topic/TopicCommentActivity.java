/*
 * Collects a reply to a topic. The intent's "commentType" extra decides whether the topic "id"
 * extra is read. The title bar's right button is wired to CommentSubmitClickListener.
 * submitComment posts the content, the topic id and the logged-in user's id and password to
 * /topic/commentstopic. CommentRequest handles the reply, and the static CommentHandler reaches
 * this screen through activityRef.
 */
package com.lx.xingcheng.activity.topic;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;

import java.lang.ref.WeakReference;

public class TopicCommentActivity extends MyFragmentActivity {
	private int topicId;
	private int commentType;
	
	private Intent intent;
	EditText commentEdit;
	String content;
	MyApplication app;
	
	static Handler handler =new CommentHandler();
	static WeakReference<TopicCommentActivity>activityRef;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_comment);
		activityRef =new WeakReference<TopicCommentActivity>(this);
		this.app =(MyApplication) getApplication();
		initViews();
		
		this.intent =this.getIntent();
		this.commentType =this.intent.getIntExtra("commentType", 0);
		// For any commentType other than 0, topicId stays 0, and that is the value submitComment
		// sends.
		if(this.commentType ==0){
			this.topicId =this.intent.getIntExtra("id", 0);
		}
		this.commentEdit =(EditText)this.findViewById(R.id.commentEdit);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	private void initViews() {
		//  公共部分
		RelativeLayout backButton =(RelativeLayout)findViewById(R.id.activityBackBtn);
		TextView activityTitle =(TextView)findViewById(R.id.activityTitle);
		RelativeLayout rightButton =(RelativeLayout)findViewById(R.id.activityTitleRightBtn);
		ImageView rightImg =(ImageView) findViewById(R.id.activityTitleRightImg);
		rightImg.setImageResource(R.drawable.gougou_btn_selector);
		activityTitle.setText("回复");
		backButton.setOnClickListener(new CommentBackClickListener(this));
		rightButton.setOnClickListener(new CommentSubmitClickListener(this));
		activityTitle.setOnClickListener(new CommentTitleClickListener(this));
	}
	/*--------------提交评论--------------*/
	final void submitComment(){
		RequestParams params =new RequestParams();
		// Appending "" turns a null content into the text "null" rather than omitting the field.
		params.put("content", this.content+"");
		params.put("topicid", this.topicId+"");
		params.put("userid", app.getYUser().getId()+"");
		// The user's id and password both come from the application's current user and travel with
		// every reply.
		params.put("password", app.getYUser().getPassword()+"");
		// CommentRequest receives the server outcome for /topic/commentstopic.
		sendRequest(new CommentRequest(this, params, HttpUtil.SERVER + "/topic/commentstopic"), 0);
	}
}

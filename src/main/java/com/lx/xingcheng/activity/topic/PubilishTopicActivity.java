/*
 * Composes a new topic (type 1) or experience (type 2) for the loop given in the "loopid" extra.
 * It accepts up to eight photos and an optional place. Each photo returned via onActivityResult
 * fills the next of eight image slots and reveals the slot after it; a picked place is shown in
 * placeText. submitTopic sends the title, content and location fields as they stand when it runs.
 * It attaches each photo as a multipart file named "image" plus a letter, then hands the request
 * to sendRequest with PublishSubmitRequest handling the reply.
 */
package com.lx.xingcheng.activity.topic;

import com.lx.xingcheng.http.HttpUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PubilishTopicActivity extends MyFragmentActivity {
	private TextView titleText;
	private TextView returnText;
	private TextView okText;
	private LinearLayout locationLayout;
	private TableRow imageRow;
	private ImageView addImage1;
	private ImageView addImage2;
	private ImageView addImage3;
	private ImageView addImage4;
	private ImageView addImage5;
	private ImageView addImage6;
	private ImageView addImage7;
	private ImageView addImage8;
	
	/**
	 * The eight slots in display order; slot i shows the (i+1)th photo added.
	 */
	private ArrayList<ImageView>addImages;
	
	String title;
	String content;
	String location;
	EditText contentEdit;
	EditText titleEdit;
	TextView placeText;
	
	/**
	 * Counts photos added so far and doubles as the index of the next free slot.
	 */
	private int imageCount=0;
	/**
	 * Photo file paths in the order they were added, matching the slot order.
	 */
	private ArrayList<String>imagePaths=new ArrayList<String>();
	/**
	 * Letters appended to "image" to name the upload fields, giving imagea through imageh.
	 */
	private ArrayList<String>imageSuffixes=new ArrayList<String>();
	/**
	 * Both extras default to -1 when the launching intent lacks them.
	 */
	private int topicType;
	private int loopId;
	
	private MyApplication app;
	static WeakReference<PubilishTopicActivity>activityRef;
	
	static Handler handler =new PublishHandler();
	/**
	 * One listener instance serves all eight slots.
	 */
	private View.OnClickListener addImageListener =new PublishAddImageClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pubilish_topic);
		activityRef =new WeakReference<PubilishTopicActivity>(this);
		this.loopId =this.getIntent().getIntExtra("loopid", -1);
		this.topicType =this.getIntent().getIntExtra("type", -1);
		this.app =(MyApplication) this.getApplication();
		initViews();

		//标题点击
		TextView titleText =(TextView)this.findViewById(R.id.pubilish_title);
		titleText.setOnClickListener(new PublishTitleClickListener(this));
	}

	private void initViews() {
		this.titleText =(TextView)this.findViewById(R.id.pubilish_title);
		// Any type other than 1 or 2 keeps the title text from the layout.
		if(topicType ==1){
			this.titleText.setText("发表话题");
		}else if(topicType ==2){
			this.titleText.setText("发表经验");
		}
		this.returnText =(TextView)this.findViewById(R.id.pubilish_topic_return);
		this.okText =(TextView)this.findViewById(R.id.pubilish_topic_ok);
		this.contentEdit =(EditText)this.findViewById(R.id.pubilish_topic_content);
		this.titleEdit =(EditText)this.findViewById(R.id.pubilish_topic_title);
		this.locationLayout =(LinearLayout) this.findViewById(R.id.pubilish_topic_location);
		this.placeText =(TextView)this.findViewById(R.id.pubilish_topic_place);

		//图片控件
		this.imageRow =(TableRow)this.findViewById(R.id.pubilish_topic_tab2);
		this.addImage1 =(ImageView)this.findViewById(R.id.pubilish_topic_add1);
		this.addImage2 =(ImageView)this.findViewById(R.id.pubilish_topic_add2);
		this.addImage3 =(ImageView)this.findViewById(R.id.pubilish_topic_add3);
		this.addImage4 =(ImageView)this.findViewById(R.id.pubilish_topic_add4);
		this.addImage5 =(ImageView)this.findViewById(R.id.pubilish_topic_add5);
		this.addImage6 =(ImageView)this.findViewById(R.id.pubilish_topic_add6);
		this.addImage7 =(ImageView)this.findViewById(R.id.pubilish_topic_add7);
		this.addImage8 =(ImageView)this.findViewById(R.id.pubilish_topic_add8);

		this.addImages =new ArrayList<ImageView>();
		this.addImages.add(addImage1);
		this.addImages.add(addImage2);
		this.addImages.add(addImage3);
		this.addImages.add(addImage4);
		this.addImages.add(addImage5);
		this.addImages.add(addImage6);
		this.addImages.add(addImage7);
		this.addImages.add(addImage8);
		this.imageSuffixes.add("a");
		this.imageSuffixes.add("b");
		this.imageSuffixes.add("c");
		this.imageSuffixes.add("d");
		this.imageSuffixes.add("e");
		this.imageSuffixes.add("f");
		this.imageSuffixes.add("g");
		this.imageSuffixes.add("h");
		for(ImageView addImage : this.addImages){
			addImage.setOnClickListener(addImageListener);
		}

		this.returnText.setOnClickListener(new PublishReturnClickListener(this));
		this.okText.setOnClickListener(new PublishSubmitClickListener(this));
		this.contentEdit.setOnTouchListener(new PublishContentTouchListener(this));
		this.locationLayout.setOnClickListener(new PublishLocationClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//添加图片
		if(resultCode ==Activity.RESULT_OK && requestCode ==100){
			String path =data.getStringExtra("photo_path");
			this.imagePaths.add(path);
			// BitmapFactory returns null for an unreadable file, which leaves the slot blank,
			// although the path is still kept for upload.
			Bitmap bitmap =BitmapFactory.decodeFile(path);
			this.addImages.get(imageCount).setImageBitmap(bitmap);
			// Placing the fourth photo (index 3) makes imageRow visible before slot 4 is revealed
			// below.
			if(imageCount ==3){
				this.imageRow.setVisibility(View.VISIBLE);
			}
			imageCount++;
			//最后一张图片后没有下一个添加位置
			if(imageCount < this.addImages.size()){
				this.addImages.get(imageCount).setVisibility(View.VISIBLE);
			}
		}

		//获取地点
		if(resultCode ==120 && requestCode ==110){
			String place =data.getStringExtra("address_name");
			this.placeText.setText(place);
		}
	}

	/*--------------提交请求--------------*/
	final void submitTopic(){
		showLoading("");
		RequestParams params =new RequestParams();
		// Numbers are sent as strings by appending "".
		params.put("loopid", loopId+"");
		params.put("usid",app.getYUser().getId()+"");
		params.put("title", title);
		params.put("content", content);
		params.put("nowplace", location);
		// Coordinates come from the logged-in user held by the application, not from the place
		// chosen on this screen.
		params.put("latitude", app.getYUser().getLatitude()+"");
		params.put("longitude", app.getYUser().getLongitude()+"");
		params.put("type", topicType+"");
		// num counts only files actually attached. A path whose File cannot be put raises
		// FileNotFoundException and is skipped without using up a letter. For example, three paths
		// with the second missing are sent as imagea and imageb, with num 2.
		int num =0;
		for(int i=0 ; i<imagePaths.size(); i++ ) {
			try {
				File photo =new File(imagePaths.get(i));
				params.put("image"+imageSuffixes.get(num), photo);
				num++;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		// The count of attached files is sent so the server knows how many image fields to read.
		params.put("num", num+"");
		//发送请求
		sendRequest(new PublishSubmitRequest(this, params, HttpUtil.SERVER + "/topic/addtopic"), 0);
	}
}

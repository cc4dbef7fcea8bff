/*
 * Collects feedback text and an optional picture, then submits them with the signed-in user's id
 * and password. onCreate records a weak reference to the activity and binds the back, submit and
 * add-picture views to listener objects. A picture picked under request code 100 sets photoPath
 * and a preview bitmap. submitComment reads the content field and photoPath as they stand when it
 * is called. The preview bitmap is recycled in onDestroy.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

/**
 * [意见帮]
 * 
 */
public class PutCommentsActivity extends MyFragmentActivity {
	static WeakReference<PutCommentsActivity> instance;
	private ImageView backButton;
	private Button submitButton;
	EditText contentEdit;
	private ImageView addPicButton;
	/**
	 * Read by submitComment; that method does not read contentEdit itself.
	 */
	String content;
	private Bitmap photo;
	/**
	 * Null means no picture was chosen, and then no image part is added to the request.
	 */
	String photoPath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = new WeakReference<PutCommentsActivity>(this);
		setContentView(R.layout.activity_put_comments);
		initViews();
	}

	private void initViews() {
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.yijianbang_return);
		// 确认按钮
		submitButton = (Button) findViewById(R.id.yijianbang_ok);
		// 内容
		contentEdit = (EditText) findViewById(R.id.yijianbang_content);
		// 添加图片
		addPicButton = (ImageView) findViewById(R.id.yijianbang_add_pic);
		backButton.setOnClickListener(new CloseClickListener(this));
		// 确认按钮
		submitButton.setOnClickListener(new SubmitCommentClickListener(this));
		// 添加图片
		addPicButton.setOnClickListener(new SelectPicClickListener(this));
	}

	/**
	 * 提交意见
	 */
	final void submitComment() {
		showLoading("");
		RequestParams params = new RequestParams();
		// The id and password come from the user held by the application object, not from this
		// screen.
		params.put("userid", "" + ((MyApplication) getApplication()).getYUser().getId());
		params.put("password", ((MyApplication) getApplication()).getYUser().getPassword());
		params.put("content", content);
		// If the file cannot be opened, the exception is only logged and the request still goes
		// out without the image.
		try {
			if (photoPath != null) {
				params.put("image", new File(photoPath));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		sendRequest(
				new PutCommentsCallback(this, params,
						HttpUtil.SERVER + "/version/everymanger"), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 100 that come back OK are used. Any other result leaves
		// photoPath and the preview unchanged.
		if (resultCode == RESULT_OK && requestCode == 100) {
			photoPath = data.getStringExtra("photo_path");
			photo = BitmapFactory.decodeFile(photoPath);
			addPicButton.setImageBitmap(photo);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the preview's pixel memory. photo stays null when no picture was picked, hence the
		// check.
		if (photo != null) {
			photo.recycle();
		}
	}

	static Handler handler = new PutCommentsHandler();

}

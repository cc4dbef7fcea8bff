/*
 * Collects a name, an introduction, a type and a logo image for a new ring, validates them, and
 * posts them as a multipart request to the server's /loop/askforloop path, along with the current
 * user's id and password. The type arrives from a picker result with request code 1 and the logo
 * from a photo result with request code 2, both handled in onActivityResult. checkInput must run
 * before submit, because submit sends the title and introduce fields that checkInput copies out of
 * the inputs. A static weak reference to the running instance and a static handler are kept
 * alongside the activity.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

public class CreateRingActivity extends MyFragmentActivity {
	
	/**
	 * Set in onCreate, and held weakly so that this static field alone does not keep a finished
	 * activity in memory.
	 */
	static WeakReference<CreateRingActivity> instanceRef ;
	static Handler handler = new CreateRingHandler();
	
	EditText nameInput;
	EditText introduceInput;
	
	private LinearLayout typeLayout;
	private TextView typeText;
	/**
	 * Starts at -1 so that checkInput rejects the form until a type result arrives; the type name
	 * shown from the launching intent does not set it.
	 */
	private int typeId = -1;
	
	private ImageView logoView;
	/**
	 * Stays null until a photo result with request code 2 arrives, and checkInput refuses to
	 * submit while it is null.
	 */
	private String logoPath;
	
	private TextView commitButton;
	
	private MyApplication app;
	
	String title ;
	String introduce;
	
	Intent resultIntent ;
	/**
	 * A single listener instance is shared by the type row, the logo and the commit button.
	 */
	View.OnClickListener clickListener = new CreateRingClickListener(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_create_buluo);
		this.initViews();
		CreateRingActivity.instanceRef = new WeakReference<CreateRingActivity>(this);
		this.app = (MyApplication) getApplication();
	}
	
	private void initViews()
	{
		this.initTitleBar();
		typeLayout = (LinearLayout)findViewById(R.id.createRing_type);
		typeText = (TextView)findViewById(R.id.createRing_typeText);
		
		nameInput = (EditText)findViewById(R.id.createRing_name);
		introduceInput = (EditText)findViewById(R.id.createRing_introduce);
		
		logoView = (ImageView)findViewById(R.id.createRing_logo);
		
		commitButton = (TextView)findViewById(R.id.createRing_commit);
		
		String typeName = this.getIntent().getStringExtra("plate_name");
		typeText.setText(typeName);
		
		//click listeners
		typeLayout.setOnClickListener(clickListener);
		logoView.setOnClickListener(clickListener);
		commitButton.setOnClickListener(clickListener);
	}
	
	
	/**
	 * Copies both inputs into the title and introduce fields, then checks title, introduction,
	 * type and logo in that order, showing a toast only for the first failure. A value of only
	 * spaces such as "  " trims to length 0 and fails. Returns true only when all four checks
	 * pass.
	 */
	final boolean checkInput()
	{
		boolean ok = false;
		
		title = nameInput.getText().toString();
		introduce = introduceInput.getText().toString();
		
		if(title == null || title.trim().length() <= 0)
		{
			showToast("标题不合格");
			
		}
		else if(introduce == null || introduce.trim().length() <= 0)
		{
			showToast("介绍不合格");
		}
		else if(typeId <= 0)
		{
			showToast("请选择圈子类型");
		}
		else if(logoPath == null)
		{
			showToast("请选择logo");
		}
		else
			ok = true;
		
		return ok;
	}

	/**
	 * Precondition: checkInput has returned true, because this sends the title and introduce
	 * fields it filled and the logoPath it required.
	 */
	final void submit()
	{
		RequestParams params = new RequestParams();
		try
		{
			 
			// Added first because it throws FileNotFoundException when no file exists at logoPath;
			// that skips the remaining parameters and the loading indicator and shows the logo
			// toast instead.
			params.put("imageone", new File(logoPath));
			
			params.put("title", title); 
			params.put("introduce", introduce);
			params.put("lapteid", ""+this.typeId);
			params.put("userid", ""+this.app.getYUser().getId());
			params.put("password", this.app.getYUser().getPassword());
			
			CreateRingCallback callback = new CreateRingCallback(this, params, 
					HttpUtil.SERVER + "/loop/askforloop");
			// The loading indicator appears only after every parameter was added without an
			// exception.
			showLoading("");
			sendRequest(callback, 0);
		}
		catch (FileNotFoundException e)
		{
			
			e.printStackTrace();
			showToast("请选择logo");
		}
	}
	
	private void initTitleBar()
	{
		RelativeLayout returnBtn = (RelativeLayout) findViewById(R.id.activityBackBtn);
		TextView tv_title = (TextView) findViewById(R.id.activityTitle);
		tv_title.setOnClickListener(new CreateRingMainClickListener(this));
		RelativeLayout titleRightBtn = (RelativeLayout) findViewById(R.id.activityTitleRightBtn);
		
		tv_title.setText("申请圈子");
		titleRightBtn.setVisibility(View.GONE);
		
		
		returnBtn.setOnClickListener(new CreateRingBackClickListener(this));
		tv_title.setOnClickListener(new CreateRingHomeClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		//choose type
		if(resultCode  == 1 && requestCode == 1)
		{
			this.typeId = data.getIntExtra("type_id", 0);
			String typeName = data.getStringExtra("result");
			
			typeText.setText(typeName);
		}
		
		else if(resultCode == RESULT_OK && requestCode == 2)
		{
			// BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves
			// the image view empty while logoPath is still set.
			logoPath = data.getStringExtra("photo_path");
			Bitmap bitmap = BitmapFactory.decodeFile(logoPath);
			logoView.setImageBitmap(bitmap);
		}
		
	}
	
}

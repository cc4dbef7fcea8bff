/*
 * A feedback screen: it finds its two text inputs and wires the back icon and the button to one
 * shared listener built from this activity. onCreate then creates a JSON request helper whose load
 * callback also receives this activity, and a Runnable built from this activity is kept as a
 * field. The text fields, their string holders and the helper are package-visible so that those
 * collaborator classes can read them.
 */
package com.lx.xingcheng.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.request.JsonRequestHelper;

/**
 * 意见反馈
 *
 */
public class BackView extends MyFragmentActivity implements View.OnClickListener{

	private ImageView backIcon;                      // 返回按钮
	/**
	 * Field initializers run before onCreate, so this listener already exists when initViews
	 * attaches it to both views.
	 */
	private View.OnClickListener clickListener = new BackViewClickListener(this);
	private Button backButton;
	
	EditText feedbackEdit;
	String feedbackText;
	EditText contactEdit;
	String contactText;
	JsonRequestHelper helper;
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewback);
		// initViews must come after setContentView, because findViewById only finds views in the
		// inflated layout.
		initViews();
		app = (MyApplication)getApplication();
		helper = new JsonRequestHelper(this);
		helper.setListener(new BackViewLoadCallback(this));
	}

	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.imageView_addservice_back3);
		feedbackEdit = (EditText) findViewById(R.id.viewback);
		contactEdit = (EditText) findViewById(R.id.viewback2);

		backButton = (Button) findViewById(R.id.back);
		
		backIcon.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
	}

	@Override
	public void onClick(View v) {
		
	}
	
	Runnable loadRunnable = new BackViewRunnable(this);
}

/*
 * Shows the ringing alarm's time in a half-transparent window that is half the screen's width and
 * height. It offers an exit button, plus a delay button when "_isDelay" is true. Both buttons
 * share one Intent for the warn action. Each listener sets "_exit" on it, broadcasts it to the
 * receiver that AlarmService registered, and closes the window.
 */
package com.lx.xingcheng.activity.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.utils.ScreenUtils;

/**
 * 提醒窗口
 *
 */
public class AlarmWarnWindowActivity extends Activity{
	
	private TextView timeView; 
	private Button delayButton; //推迟
	private Button exitButton; //退出
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_warn);
		//设置activity的属性
		WindowManager.LayoutParams lp=getWindow().getAttributes();
		// An alpha of 0.5 makes the whole window half transparent.
		lp.alpha = (float) 0.5;
		lp.width=ScreenUtils.getScreenWidth(this)/2;
		lp.height=ScreenUtils.getScreenHeight(this)/2;
		getWindow().setAttributes(lp);
		initViews();
	}
	//初始化视图
	private void initViews() {
		//视图绑定
		timeView = (TextView)findViewById(R.id.alarm_warn_time);
		delayButton = (Button)findViewById(R.id.alarm_warn_delay);
		exitButton = (Button)findViewById(R.id.alarm_warn_exit);
		timeView.setText(getIntent().getStringExtra("_time"));
		boolean isDelay=getIntent().getBooleanExtra("_isDelay", false);
		// The extra defaults to false, so without it only the exit button is shown.
		if(isDelay==false){
			delayButton.setVisibility(View.GONE);
		}
		
		//设置监听器
		Intent intent=new Intent();
		intent.setAction("com.lx.yunque.alarm.warn.action");
		delayButton.setOnClickListener(new DelayClickListener(this,intent));
		exitButton.setOnClickListener(new ExitClickListener(this,intent));
	}
	@Override
	public void onBackPressed() {
	}
}

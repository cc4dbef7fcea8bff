/*
 * Shows the about screen under the shared title bar. It sets the title text and hides the
 * right-hand title button. The back button closes the screen, and the title text jumps to
 * MainActivity.
 */
package com.lx.xingcheng.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.base.MyFragmentActivity;

public class AboutUsActivity extends MyFragmentActivity {

    private RelativeLayout backButton;
    private TextView titleText;
    private RelativeLayout rightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // 返回按钮
        backButton = (RelativeLayout) findViewById(R.id.activityBackBtn);
        // 标题
        titleText = (TextView) findViewById(R.id.activityTitle);
        // 右边图标
        rightButton = (RelativeLayout) findViewById(R.id.activityTitleRightBtn);
        // 设置标题
        titleText.setText("关于星橙");
        // GONE, unlike INVISIBLE, also frees the button's space in the title bar layout.
        rightButton.setVisibility(View.GONE);
        //监听
        backButton.setOnClickListener(new AboutUsBackListener(this));
        // A click on the title acts as a home shortcut, through AboutUsHomeListener.
        titleText.setOnClickListener(new AboutUsHomeListener(this));
    }

}

/*
 * Builds a fixed introduction page from the integer "type" extra. onCreate binds every view once
 * and fills the title, text blocks and images once. onResume sets the action button each time the
 * screen returns to the foreground, so the button follows the current login and provider state.
 * Both the content and the button logic branch only on types 1 and 2; any other value leaves the
 * inflated layout as it is.
 */
package com.lx.xingcheng.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;

/**
 * 封装了关于APP的介绍数据以及逻辑处理<br>
 * 用跳转传入的type做为区分标识：<br>
 * 1.类型1为星橙的介绍，用了3组文字和图片，并显示成为服务者或登陆的按钮<br>
 * 2.类型2为交友的介绍，用了2组文字和图片<br>
 */
public class AppAdverDetailsActivity extends MyFragmentActivity
{
	/**
	 * Read on each resume to get the login and provider state of the current user.
	 */
	private MyApplication app;
	/**
	 * 跳转页面传递的参数
	 */
	private int type;

	/**
	 * 关闭页面的按钮
	 */
	private ImageView backButton;

	/**
	 * 标题的大文字区域
	 */
	private TextView titleText;
	/**
	 * 标题大文字的icon
	 */
	private ImageView titleIcon;

	/**
	 * 第一个介绍的上面的文字
	 */
	private TextView title1Text;

	/**
	 * 第一个介绍的上面的文字对应的icon
	 */
	private ImageView icon1;

	/**
	 * 第二个介绍的上面的文字
	 */
	private TextView title2Text;

	/**
	 * 第二个介绍的上面的文字对应的icon
	 */
	private ImageView icon2;

	/**
	 * 第三个介绍的上面的文字
	 */
	private TextView title3Text;

	/**
	 * 第三个介绍的上面的文字对应的icon
	 */
	private ImageView icon3;

	/**
	 * 第四个介绍的上面的文字
	 */
	private TextView title4Text;

	/**
	 * 第四个介绍的上面的文字对应的icon
	 */
	private ImageView icon4;

	/**
	 * 成为服务者或者登陆的按钮
	 */
	private TextView becomeProviderButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_adver_details);

		app = (MyApplication) getApplication();
		// Without the extra, type is -1. That value matches no branch, so no content is filled and
		// the button keeps its layout state.
		type = getIntent().getIntExtra("type", -1);
		// Views must be bound first, because fillContent writes into the fields that bindViews
		// sets and would hit null otherwise.
		bindViews();
		fillContent();

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// onResume also runs right after onCreate, so the first showing is covered. Checking again
		// here picks up a login or provider change made on another screen.
		updateProviderButton();
	}

	/**
	 * 把数据层的变量引用到视图
	 */
	private void bindViews()
	{
		// 设置关闭按钮
		backButton = (ImageView) findViewById(R.id.app_adver_return);
		// The listener is given this activity so it can act on it when the close icon is tapped.
		backButton.setOnClickListener(new AdverDetailsCloseListener(
				AppAdverDetailsActivity.this));

		// 标题的文字
		titleText = (TextView) findViewById(R.id.app_adver_title_name);
		// 标题的icon
		titleIcon = (ImageView) findViewById(R.id.app_adver_title_icon);

		// 第一个介绍的上面的文字
		title1Text = (TextView) findViewById(R.id.app_adver_title1);
		// 第一个对应的icon
		icon1 = (ImageView) findViewById(R.id.app_adver_icon1);

		// The remaining three text and icon pairs are bound the same way as the first.
		title2Text = (TextView) findViewById(R.id.app_adver_title2);
		icon2 = (ImageView) findViewById(R.id.app_adver_icon2);

		title3Text = (TextView) findViewById(R.id.app_adver_title3);
		icon3 = (ImageView) findViewById(R.id.app_adver_icon3);

		title4Text = (TextView) findViewById(R.id.app_adver_title4);
		icon4 = (ImageView) findViewById(R.id.app_adver_icon4);
		// 设置登陆或是成为服务者的按钮
		becomeProviderButton = (TextView) findViewById(R.id.app_adver_becomeprovider);
	}

	/**
	 * 更新界面上的逻辑按钮状态
	 */
	private void updateProviderButton()
	{
		// Only type 1 touches the button; for type 2 the button keeps whatever visibility the
		// layout gives it.
		if (1 == type)
		{
			// Logged out, the button opens login. Logged in, a provider does not see it, and
			// anyone else opens the become-provider flow with it.
			if (app.isLoggedIn())
			{
				if (app.isProviderUser())
				{
					becomeProviderButton.setVisibility(View.GONE);
				} else
				{
					becomeProviderButton.setVisibility(View.VISIBLE);
					// A new listener is set on every resume and replaces the previous one.
					becomeProviderButton
							.setOnClickListener(new AdverBecomeProviderListener(
									AppAdverDetailsActivity.this));
				}
			} else
			{
				becomeProviderButton.setVisibility(View.VISIBLE);
				becomeProviderButton.setOnClickListener(new AdverLoginListener(
						AppAdverDetailsActivity.this));
			}
		}
	}

	/**
	 * 按type填充标题、介绍文字和图片
	 */
	private void fillContent()
	{
		// Each type fills the title and the first block, then uses or hides blocks 2 to 4.
		if (1 == type)
		{
			// 标题文字
			titleText.setText("星橙+让世界发现你的能力！");
			titleIcon.setImageResource(R.drawable.main_fragment_img01);
			// 第一介绍内容
			title1Text
					.setText("本地移动技能交友交易平台，使用者注册后可以申请成为服务者发布自己的能力与销售自己的技能服务，用户也可以在星橙平台找到和自己兴趣相投的人，也可以方便的找到自己附近的优质服务。如抢票高手、附近司机、摩的、跑腿、等等。");
			icon1.setImageResource(R.drawable.app_adver_zhongyi);

			// 第二个介绍内容
			title2Text.setText("");
			// Blocks 2 and 3 keep their images with the text cleared, so they show only a picture.
			icon2.setImageResource(R.drawable.main_provider_back);

			// 第三个介绍内容
			title3Text.setText("");
			icon3.setImageResource(R.drawable.app_adver_huliyangsheng);

			// 第四个介绍内容
			title4Text.setVisibility(View.GONE);
			// Type 1 has no fourth block, so its text and icon are set to GONE and take no space.
			icon4.setVisibility(View.GONE);
		} else if (2 == type)
		{
			// 标题文字
			titleText.setText("技能交友+兴趣交友 同城发现和你一样一样的人");
			titleIcon.setImageResource(R.drawable.jiaoyou01);
			// 第一介绍内容
			title1Text
					.setText("找到和自己兴趣一样的人 在同城下一起活动一起分享 一起互助……");
			icon1.setImageResource(R.drawable.jiaoyou02);

			// 第二个介绍内容
			title2Text.setText("");
			icon2.setImageResource(R.drawable.jiaoyou03);

			// 第三个介绍内容
			title3Text.setVisibility(View.GONE);
			// Type 2 uses two blocks; blocks 3 and 4 are set to GONE.
			icon3.setVisibility(View.GONE);

			// 第四个介绍内容
			title4Text.setVisibility(View.GONE);
			icon4.setVisibility(View.GONE);
		}
	}
}

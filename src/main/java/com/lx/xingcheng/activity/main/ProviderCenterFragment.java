/*
 * Shows the logged-in provider's own center page: a background chosen by sex, the avatar, name
 * with profession, and rows that open provider tools. onCreateView inflates the layout, and
 * bindViews looks up each view and attaches one shared ProviderCenterClickListener. The provider
 * data is written in onResume, so it is refreshed each time the fragment returns to the foreground
 * and picks up changes made on the screens it opens. The intent field is written only by the click
 * listener.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.view.MyRoundImageView;
import com.lx.xingcheng.view.MyRoundImageViewNoNetwork;

public class ProviderCenterFragment extends BaseFragment {
	private View rootView;
	private MyApplication app;
	private RelativeLayout liLayout, serviceSupportLayout,
			serviceBizLayout, qualificationLayout, customerBizLayout,
			consultBizLayout;
	private ImageView clockIcon;
	private TextView nameText;
	private MyRoundImageView iconView;
	private MyRoundImageViewNoNetwork backgroundView;
	private YProvider provider;
	/**
	 * Package-visible. ProviderCenterClickListener stores each Intent it starts here.
	 */
	Intent intent;
	// 响应点击事件
	private View.OnClickListener clickListener = new ProviderCenterClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_provider_center, container, false);
		// The application context is cast to MyApplication, which supplies login state, the
		// provider and the image loader used in onResume.
		app = (MyApplication) getActivity().getApplicationContext();
		bindViews();
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// When no one is logged in, nothing is written or cleared, and the views keep their layout
		// defaults or whatever an earlier resume set.
		if(app.isLoggedIn()) {
			provider = app.getProvider();
			// 根据性别设置背景
			if(provider.getYUser() != null && provider.getYUser().getSex() != null) {
				// Sex 0 gets the plain yBlue colour as background, and any other non-null value
				// gets image_provider_back_2. A missing user or sex leaves the background
				// unchanged.
				if(provider.getYUser().getSex() == 0) {
					backgroundView.setImageResource(R.color.yBlue);
				}
				else {
					backgroundView.setImageResource(R.drawable.image_provider_back_2);
				}	
			}
			
			// 服务人员默认头像
			iconView.setDefaultImageResId(R.drawable.ic_provider);
			// 设置服务人员头像
			iconView.setImageUrl(HttpUtil.SERVER
					+ provider.getPicture(), app.getImageLoaderManager().imageLoader);
			// 设置姓名和职业
			nameText.setText(provider.getRealname() + "   " + provider.getProfessionalName());
		}

	}

	/**
	 * This must run before onResume, because onResume writes into these views. onCreateView calls
	 * it right after inflating, which precedes onResume in the fragment lifecycle.
	 */
	private void bindViews(){
		clockIcon = (ImageView) rootView.findViewById(R.id.imageView_servicecenter_clock);
		iconView = (MyRoundImageView) rootView
				.findViewById(R.id.imageView_beservicer_icon);
		backgroundView = (MyRoundImageViewNoNetwork) rootView.findViewById(R.id.imageView_center_icon_back);
		nameText = (TextView) rootView.findViewById(R.id.textView_center_name);
		liLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_beservicer_lvli);
		serviceSupportLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_beservicer_service_support);
		qualificationLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_beservicer_qualification);
		serviceBizLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_beservicer_servicebiz);
		customerBizLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_beservicer_customerbiz);
		consultBizLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_beservicer_consultbiz);

		clockIcon.setOnClickListener(clickListener);
		// The avatar is wired to the shared listener, but that listener has no case for the
		// avatar's id, so tapping it does nothing.
		iconView.setOnClickListener(clickListener);
		liLayout.setOnClickListener(clickListener);
		serviceSupportLayout.setOnClickListener(clickListener);
		qualificationLayout.setOnClickListener(clickListener);
		serviceBizLayout.setOnClickListener(clickListener);
		customerBizLayout.setOnClickListener(clickListener);
		consultBizLayout.setOnClickListener(clickListener);
	}
	
}

/*
 * Shows a read-only introduction of one provider. onCreateView inflates the layout and reads the
 * YProvider serialized into the hosting activity's intent under "provider". It then looks up every
 * text and badge view and copies the provider's fields into them. The three badge images are only
 * ever made visible here, so any hidden starting state comes from the layout.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.entity.YProvider;

public class ProviderIntroduceFragment extends BaseFragment {
	private View rootView;
	private TextView accountText, // 账号
			professionText, // 职业
			titleText, // 职称
			expertiseText, // 擅长
			educationBackgroundText, // 教育背景
			educationIntroText, // 教育介绍
			workExperienceText, // 工作经历
			introduceText;// 详细介绍

	private ImageView mobileBadge, idCardBadge, qualificationBadge;
	private YProvider provider;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_provider_introduce,
				container, false);
		// The host is cast to ProviderHomePageActivity, so this fragment works only inside that
		// activity. bindData dereferences provider and its YUser with no null check, so the
		// "provider" extra is a precondition.
		provider = (YProvider) ((ProviderHomePageActivity) getActivity())
				.getIntent().getSerializableExtra("provider");
		// initViews must run before bindData, because bindData writes into the views that
		// initViews finds.
		initViews();
		bindData();
		return rootView;
	}

	private void initViews() {
		accountText = (TextView) rootView
				.findViewById(R.id.fragment_provider_introduce_account);
		professionText = (TextView) rootView
				.findViewById(R.id.fragment_provider_introduce_zhiye);
		titleText = (TextView) rootView
				.findViewById(R.id.fragment_provider_introduce_zhicheng);
		expertiseText = (TextView) rootView
				.findViewById(R.id.fragment_provider_introduce_shanchang);
		educationBackgroundText = (TextView) rootView
				.findViewById(R.id.fragment_provider_introduce_jiaoyubeijing);
		educationIntroText = (TextView) rootView
				.findViewById(R.id.fragment_provider_introduce_jiaoyoujieshao);
		workExperienceText = (TextView) rootView
				.findViewById(R.id.fragment_provider_introduce_gongzuojingli);
		introduceText = (TextView) rootView
				.findViewById(R.id.fragment_provider_introduce_xiangxijieshao);
		mobileBadge = (ImageView) rootView
				.findViewById(R.id.provider_homepage_shouji);
		idCardBadge = (ImageView) rootView
				.findViewById(R.id.provider_homepage_shenfen);
		qualificationBadge = (ImageView) rootView
				.findViewById(R.id.provider_homepage_zizhi);
	}

	private void bindData() {
		// Concatenating with "" always passes a String, so setText shows the value as text; a
		// plain int argument would pick the overload that treats it as a resource id.
		accountText.setText(provider.getYUser().getCloudno() + "");
		professionText.setText(provider.getYProfessional().getName());
		titleText.setText(provider.getProfessionalName());
		expertiseText.setText(provider.getExpertDom());
		educationBackgroundText.setText(provider.getEducationBak());
		workExperienceText.setText(provider.getWorkExp());
		educationIntroText.setText(provider.getHonour());
		introduceText.setText(provider.getIntroduce());
		// The mobile badge appears for any non-null number except a single space; the check does
		// not trim.
		if (provider.getYUser().getMobile() != null
				&& !provider.getYUser().getMobile().equals(" "))
			mobileBadge.setVisibility(View.VISIBLE);
		// The identity and qualification flags count only when they equal 1; any other value
		// leaves the badge as the layout defines it.
		if (provider.getIsidcard() == 1)
			idCardBadge.setVisibility(View.VISIBLE);
		if (provider.getIsqualification() == 1)
			qualificationBadge.setVisibility(View.VISIBLE);

	}
}

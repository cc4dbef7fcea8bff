/*
 * Renders one provider as an advert page. It shows the distance from the user, the
 * self-introduction, age with native place, name with profession, and the avatar. The provider is
 * stored in the fragment arguments as a Serializable and read back in onCreateView. The
 * application object is fetched again from the hosting activity. Because of this, the page can
 * still be built when the framework recreates the fragment through the no-argument constructor,
 * which leaves both fields unset.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.utils.GeoUtils;
import com.lx.xingcheng.view.MyRoundImageView;
import com.lx.xingcheng.view.TextViewVertical;

import java.text.DecimalFormat;
import java.util.Calendar;

public class ProviderAdverFragment extends Fragment{
	private View rootView;
	private MyApplication app;
	YProvider provider;
	private LinearLayout rootLayout;
	/**
	 * The framework needs this constructor to recreate the fragment. The provider and app fields
	 * are then filled in onCreateView.
	 */
	public ProviderAdverFragment() {
	}

	public ProviderAdverFragment(YProvider provider, MyApplication app) {
		super();
		this.provider = provider;
		this.app = app;
		Bundle args = new Bundle();
		args.putSerializable("provider", provider);
		setArguments(args);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Reading from the arguments rather than the field still works after recreation, when the
		// two-argument constructor was never called.
		provider = (YProvider) getArguments().getSerializable("provider");
		app = (MyApplication) getActivity().getApplication();
		rootView = inflater.inflate(R.layout.fragment_adver_view_pager, container, false);
		bindViews();
		return rootView;
	}
	
	private void bindViews(){
		rootLayout = (LinearLayout) rootView.findViewById(R.id.fragment_adver_view_pager_rootview);
		rootLayout.setOnClickListener(new ProviderAdverClickListener(this));
		TextViewVertical tv1 = (TextViewVertical) rootView.findViewById(R.id.adver_view_pager_fragment_provider_dis);
		TextViewVertical tv2 = (TextViewVertical) rootView.findViewById(R.id.adver_view_pager_fragment_provider_introduce);
		TextViewVertical tvif = (TextViewVertical) rootView.findViewById(R.id.adver_view_pager_fragment_provider_info);
		TextViewVertical tvn = (TextViewVertical) rootView
				.findViewById(R.id.adver_view_pager_fragment_provider_name);
		// The avatar falls back to ic_provider, and the picture path is appended to
		// HttpUtil.SERVER and loaded through the application's image loader.
		MyRoundImageView img = (MyRoundImageView) rootView.findViewById(R.id.adver_view_pager_fragment_provider_icon);
		// 距离
		if(app.isCityReady()) {
			double distance = GeoUtils.haversineDistance(app.getLatitude(),
					app.getLongitude(), provider.getYUser().getLongitude(), provider.getYUser().getLatitude());
			// The distance is divided by 1000 and formatted to two decimals. For example, 2345.6
			// becomes 2.3456 and is shown as "2.35".
			tv1.setText("" + new DecimalFormat("######0.00").format(distance / 1000) + "");
			tv1.setTextColor(0xff0000ff);
			tv1.setVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE rather than GONE keeps the label's space, so the vertical layout does not
			// shift when no city is ready.
			tv1.setVisibility(View.INVISIBLE);
		}
		// 服务人员自我介绍
		tv2.setText(provider.getIntroduce());
		// 基本信息
		Calendar now = Calendar.getInstance();
		Calendar birthDay = Calendar.getInstance();
		// The age comes from DateUtils.age between the user's birthday and the current time, and
		// is joined directly to the native place name.
		birthDay.setTime(provider.getYUser().getBirthday());
		String age = String.valueOf(DateUtils.age(birthDay, now));
		tvif.setText(age + "" + provider.getYUser().getYCityByNativePlace().getName());
		String realName = provider.getRealname();
		// The label reads real name, a slash, then the profession name, for example "Name/Nurse".
		tvn.setText(realName + "/" + provider.getProfessionalName());
		// 名字
		tvn.setTextColor(0xffff0000);
		// 服务人员默认头像
		img.setDefaultImageResId(R.drawable.ic_provider);
		// 设置服务人员头像
		img.setImageUrl(HttpUtil.SERVER+provider.getPicture(), app.getImageLoaderManager().imageLoader);
	}
}

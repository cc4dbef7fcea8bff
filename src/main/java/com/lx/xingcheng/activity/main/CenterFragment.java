/*
 * Side-menu panel that shows the current user's avatar and nickname above a list of entries whose
 * clicks all go to one CenterClickListener. The view tree is inflated once and reused on later
 * onCreateView calls, so listeners are bound only the first time. onResume refreshes the header
 * from the application's login state each time the panel returns, which keeps it current after a
 * login or logout elsewhere. The listener reads the menu and app fields directly, so app must be
 * set in onCreateView before any click arrives.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.http.HttpUtil;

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
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.slidingmenu.SlidingMenu;
import com.lx.xingcheng.view.MyRoundImageView;
import com.lx.xingcheng.view.MyRoundImageViewNoNetwork;

public class CenterFragment extends BaseFragment {

	SlidingMenu menu;

	/**
	 * The menu is passed in so that the hide button can close it through CenterClickListener.
	 */
	public CenterFragment(SlidingMenu menu) {
		this.menu = menu;
	}

	private RelativeLayout careLayout;
	private RelativeLayout settingsLayout;
	private RelativeLayout feedbackLayout;
	private MyRoundImageView avatar;
	private MyRoundImageViewNoNetwork avatarBackground;
	private RelativeLayout infoLayout;
	private ImageView hideMenuButton;
	private RelativeLayout providerLayout;
	private TextView nameText;

	private View rootView;

	private YUser user;

	MyApplication app;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Caching rootView keeps the inflated views and their listeners across view recreation
		// instead of inflating and binding again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_center, container,
					false);
			app = (MyApplication) getActivity().getApplication();
			hideMenuButton = (ImageView) rootView
					.findViewById(R.id.btn_hide_menu);
			avatar = (MyRoundImageView) rootView
					.findViewById(R.id.imageView_center_icon);
			nameText = (TextView) rootView
					.findViewById(R.id.textView_center_name);

			careLayout = (RelativeLayout) rootView
					.findViewById(R.id.relativelayout_mycare);
			settingsLayout = (RelativeLayout) rootView
					.findViewById(R.id.relativelayout_settings);
			feedbackLayout = (RelativeLayout) rootView
					.findViewById(R.id.relativelayout_yijian);
			providerLayout = (RelativeLayout) rootView
					.findViewById(R.id.relativelayout_provider);

			avatarBackground = (MyRoundImageViewNoNetwork) rootView
					.findViewById(R.id.imageView_center_icon_back);
			infoLayout = (RelativeLayout) rootView
					.findViewById(R.id.relativelayout_info);

			infoLayout.setOnClickListener(clickListener);
			avatar.setOnClickListener(clickListener);
			careLayout.setOnClickListener(clickListener);
			settingsLayout.setOnClickListener(clickListener);
			feedbackLayout.setOnClickListener(clickListener);
			hideMenuButton.setOnClickListener(clickListener);
			providerLayout.setOnClickListener(clickListener);

		}
		return rootView;
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * onCreateView binds it.
	 */
	private View.OnClickListener clickListener = new CenterClickListener(this);

	@Override
	public void onResume() {
		super.onResume();
		avatar.setDefaultImageResId(R.drawable.user_icon_moren);
		if (app.isLoggedIn()) {
			user = app.getYUser();
			nameText.setText(user.getNickname() + "");
			avatar.setImageUrl(HttpUtil.SERVER + user.getImage(), app
					.getImageLoaderManager().imageLoader);
			// A sex value of 0 selects image_back_nan; every other value selects image_back_nv.
			if (user.getSex() == 0) {
				avatarBackground.setImageResource(R.drawable.image_back_nan);
			} else {
				avatarBackground.setImageResource(R.drawable.image_back_nv);
			}
		} else {
			// When logged out, the avatar falls back to the default icon and the name is cleared,
			// while the background image keeps whatever was last set.
			avatar.setImageResource(R.drawable.user_icon_moren);
			nameText.setText("");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}

/*
 * Routes clicks from the side-menu center panel to their destinations by view id. Most entries
 * check the application's login state first and send a logged-out user to the login screen
 * instead. The provider entry also splits logged-in users by whether they are already providers.
 * The hide button closes the menu by showing the content, and settings opens with no login check.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.login.Navigator;
import com.lx.xingcheng.activity.provider.BecomeProvicerActivity;
import com.lx.xingcheng.activity.provider.ProviderCenterActivity;
import com.lx.xingcheng.activity.user.LoginActivity;
import com.lx.xingcheng.activity.user.MyInfoActivity;

class CenterClickListener implements View.OnClickListener {

	final CenterFragment center;

	CenterClickListener(CenterFragment center) {
		this.center = center;
	}

	@Override
	public void onClick(View v) {
		// Ids not listed in this switch match no case and the click has no effect.
		switch (v.getId()) {
		case R.id.btn_hide_menu: {
			center.menu.showContent();
			break;
		}

		case R.id.imageView_center_icon: {
			if (!center.app.isLoggedIn()) {
				Navigator.openLoginActivity(center.getActivity());
			} else {
				Navigator.openMyHomePageActivity(center.getActivity());
			}
			break;
		}

		case R.id.relativelayout_info: {
			if (!center.app.isLoggedIn()) {
				Navigator.openLoginActivity(center.getActivity());
			} else {
				Intent intent = new Intent(center.getActivity(),
						MyInfoActivity.class);
				center.getActivity().startActivity(intent);
			}
			break;
		}

		case R.id.relativelayout_mycare: {
			if (!center.app.isLoggedIn()) {
				Navigator.openLoginActivity(center.getActivity());
			} else {
				Navigator.openMyAttentionActivity(center.getActivity());
			}
			break;
		}
		case R.id.relativelayout_yijian: {
			// Unlike the cases above, this case starts activities through the fragment itself; a
			// logged-out user still lands on LoginActivity.
			if (center.app.isLoggedIn()) {
				Intent intent = new Intent(center.getActivity(),
						PutCommentsActivity.class);
				center.startActivity(intent);
			} else {
				Intent intent = new Intent(center.getActivity(),
						LoginActivity.class);
				center.startActivity(intent);
			}
			break;
		}
		case R.id.relativelayout_provider: {
			if (center.app.isLoggedIn()) {
				// Logged-in users who are not providers go to the become-provider screen; existing
				// providers go to their provider center.
				if (!center.app.isProviderUser()) {
					Intent intent = new Intent(center.getActivity(),
							BecomeProvicerActivity.class);
					center.startActivity(intent);
				} else {
					Intent intent = new Intent(center.getActivity(),
							ProviderCenterActivity.class);
					center.startActivity(intent);
				}
			} else {
				Navigator.openLoginActivity(center.getActivity());
			}
			break;
		}
		case R.id.relativelayout_settings: {
			Navigator.openUserCenterSettingActivity(center.getActivity());
			break;
		}
		}
	}

}

/*
 * Routes taps on MyRingFragment's four summary rows. Followed loops, published topics, replies and
 * likes each open their list screen when the user is logged in, and the login screen otherwise.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.login.Navigator;

class MyRingClickListener implements View.OnClickListener{
	final MyRingFragment fragment;
	MyRingClickListener(MyRingFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		// An id outside the four cases matches nothing and the tap does nothing.
		switch (v.getId()) {
		case R.id.fragment_ring_my_guanzhu: {
			// The login state is checked again on every tap, so each case decides anew between its
			// list and the login screen.
			if (fragment.app.isLoggedIn()) {
				Intent intent = new Intent(fragment.getActivity(), MyAttentionLoopListActivity.class);
				fragment.startActivity(intent);
			} else {
				Navigator.openLoginActivity(fragment.getActivity());
			}
		}
			break;
		case R.id.fragment_ring_my_fabu: {
			if (fragment.app.isLoggedIn()) {
				Intent intent = new Intent(fragment.getActivity(), MyReleaseListActivity.class);
				fragment.startActivity(intent);
			} else {
				Navigator.openLoginActivity(fragment.getActivity());
			}
		}
			break;
		case R.id.fragment_ring_my_topic_huifu: {
			if (fragment.app.isLoggedIn()) {
				Intent intent = new Intent(fragment.getActivity(), MyReplyListActivity.class);
				fragment.startActivity(intent);
			} else {
				Navigator.openLoginActivity(fragment.getActivity());
			}
		}
			break;
		case R.id.fragment_ring_my_topic_dianzan: {
			if (fragment.app.isLoggedIn()) {
				Intent intent = new Intent(fragment.getActivity(), MyPraiseListActivity.class);
				fragment.startActivity(intent);
			} else {
				Navigator.openLoginActivity(fragment.getActivity());
			}
		}
			break;
		}
	}

}

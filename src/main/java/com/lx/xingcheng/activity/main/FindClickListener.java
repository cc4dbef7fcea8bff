/*
 * Handles clicks from the discovery fragment's entry tiles; only the interest tile has a case
 * here, and it opens RingHomeActivity, so the other tiles bound to this listener match no case.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.ring.RingHomeActivity;

class FindClickListener implements View.OnClickListener {

	final FindFragment fragment;

	FindClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_fond_interest: {
			Intent intent = new Intent(fragment.getActivity(),
					RingHomeActivity.class);
			fragment.startActivity(intent);
			break;
		}
		}
	}

}

/*
 * Dispatches taps on the ring detail screen by view id: returning with a result, publishing a
 * topic, following the ring, and switching among four tabs. It reads and writes
 * RingDetailActivity's fields directly, including loop, changed, focusChanged, tabIndex and
 * publishButton.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.login.Navigator;
import com.lx.xingcheng.activity.topic.PubilishTopicActivity;

class RingDetailClickListener implements View.OnClickListener{
	final RingDetailActivity activity;
	
	RingDetailClickListener(RingDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ring_detail_return:
			Intent intent = new Intent();
			// The result code tells the caller what changed. When changed is set, 10000 means the
			// user now follows the ring and 10001 means they do not. When nothing changed, no
			// result is set.
			intent.putExtra("YLoop", activity.loop);
			if(activity.changed){
				if (!activity.focusChanged) {
					activity.setResult(10001, intent);
				} else {
					activity.setResult(10000, intent);
				};
			}
			activity.finish();
			break;
		case R.id.ring_detail_pubilsh:
			if (activity.app.isLoggedIn()) {
				// Publishing requires a login. The "type" extra is 1 from the latest tab and 2
				// from the experience tab, and it is left out on the other tabs.
				Intent intent1 = new Intent(activity, PubilishTopicActivity.class);
				intent1.putExtra("loopid", activity.loop.getLoopId());
				if(activity.tabIndex == 0){
					intent1.putExtra("type", 1);
				}
				else if(activity.tabIndex == 2){
					intent1.putExtra("type", 2);
				}
				activity.startActivityForResult(intent1, 10000);
			} else {
				Navigator.openLoginActivity(activity);
			}
			break;
		case R.id.ring_detail_focusOn:
			if(activity.app.isLoggedIn()){
				activity.joinLoop();
			}else{
				Navigator.openLoginActivity(activity);
			}
			break;
			
		case R.id.lastest:
			// Each tab case switches only when that tab is not already shown. The publish button
			// is visible only on tabs 0 and 2.
			if(activity.tabIndex != 0){
				activity.tabIndex = 0;
				activity.showTab(activity.tabIndex);
				activity.publishButton.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.hotest:
			if(activity.tabIndex != 1){
				activity.tabIndex = 1;
				activity.showTab(activity.tabIndex);
				activity.publishButton.setVisibility(View.GONE);
			}
			break;
		case R.id.experience:
			if(activity.tabIndex != 2){
				activity.tabIndex = 2;
				activity.showTab(activity.tabIndex);
				activity.publishButton.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.samefriend:
			if(activity.tabIndex != 3){
				activity.tabIndex = 3;
				activity.showTab(activity.tabIndex);
				activity.publishButton.setVisibility(View.GONE);
			}
			break;
		}
	}

}

/*
 * Writes the four counts from a code 104 reply into MyRingFragment's text views on the main thread
 * after dismissing loading; other codes, and messages that arrive after the fragment is gone, are
 * ignored.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

class MyRingHandler extends Handler{
	MyRingFragment fragment;
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(MyRingFragment.fragmentRef.get()!=null){
			fragment=MyRingFragment.fragmentRef.get();
			switch (msg.what) {
			case 104: {
				fragment.dismissLoading();
				JSONObject obj = (JSONObject) msg.obj;
				// getIntValue returns 0 for a missing key, so an absent count shows as "0".
				fragment.followNum.setText(obj.getIntValue("findcountloop") + "");
				fragment.publishNum.setText(obj.getIntValue("findcounttopic") + "");
				fragment.replyNum.setText(obj.getIntValue("findcountcomment") + "");
				fragment.praiseNum.setText(obj.getIntValue("findcountpraise") + "");
			}
				break;
			}
		}
	}

}

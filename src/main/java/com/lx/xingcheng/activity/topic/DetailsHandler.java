/*
 * Fetches the screen again from activityRef for each message and drops the message when that
 * yields null. Codes 1 to 3 come from the comment load, and each of them ends both the refresh and
 * the load-more state of the list, so the list leaves those states whether or not the load worked.
 */
package com.lx.xingcheng.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Applies request results to the topic screen. 1 comments loaded, 2 server error with its text in
 * obj, 3 network failure, 4 praised, 5 unpraised, 6 praise failed, 7 topic deleted, 8 delete
 * refused with its text in obj.
 */
class DetailsHandler extends Handler {
	TopicDetailsActivity activity;

	@Override
	public void handleMessage(Message msg) {
		if (TopicDetailsActivity.activityRef.get() != null) {
			activity = TopicDetailsActivity.activityRef.get();
		} else {
			return;
		}
		switch (msg.what) {
		case 1:
			activity.dismissLoading();
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			break;
		case 2:
			activity.dismissLoading();
			activity.showToast((String) msg.obj);
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			break;
		case 3:
			activity.dismissLoading();
			activity.showToast("请检查网络");
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			break;
		case 4: {
			// The count is read back from the label and changed by one: "12" becomes "13" here and
			// "11" under code 5. praiseState records which of the two happened last.
			int likeCount = Integer.parseInt(activity.likeCountText.getText().toString());
			activity.likeCountText.setText(likeCount + 1 + "");
			activity.praiseState = 10003;
		}
			break;
		case 5: {
			int likeCount = Integer.parseInt(activity.likeCountText.getText().toString());
			activity.likeCountText.setText(likeCount - 1 + "");
			activity.praiseState = 10004;
		}
			break;
		case 6:
			activity.showToast("点赞失败");
			break;
		case 7: {
			activity.dismissLoading();
			// The caller receives RESULT_OK with isDelete true, so it can tell a deletion apart
			// from a plain return.
			Intent intent = new Intent();
			intent.putExtra("isDelete", true);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
			break;
		case 8:
			activity.dismissLoading();
			activity.showToast((String) msg.obj);
			break;
		default:
			break;
		}
	}
}

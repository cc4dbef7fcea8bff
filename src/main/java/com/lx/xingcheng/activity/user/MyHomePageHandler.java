/*
 * Main-thread handler that keeps MyHomePageActivity's follow icon and isFocusedUser flag in step
 * with server replies, reaching the activity through a static weak reference. Code 1 comes from
 * FollowRequestHandler, code 4 from MessageRequestHandler and code 6 from UnfollowRequestHandler.
 * Every other code falls to default and changes nothing.
 */
package com.lx.xingcheng.activity.user;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lx.xingcheng.R;

class MyHomePageHandler extends Handler {

    MyHomePageActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (MyHomePageActivity.activityRef.get() != null) {
            activity = MyHomePageActivity.activityRef.get();
            switch (msg.what) {
                case 1:
                    // Code 1 sets one of two states. Text equal to the compared literal marks the
                    // user as followed with the selected icon; any other text marks the user as
                    // not followed.
                    if (((String) msg.obj).equals("")) {
                        activity.attentionIcon.setImageResource(R.drawable.shoucang1_btn_selector);
                        activity.isFocusedUser = true;
                    } else {
                        activity.attentionIcon.setImageResource(R.drawable.shoucang_btn_selector);
                        activity.isFocusedUser = false;
                    }

                    break;
                case 4:
                    // Unlike code 1, a non-matching text leaves the icon and flag as they were.
                    if (((String) msg.obj).equals("")) {
                        activity.attentionIcon.setImageResource(R.drawable.shoucang1_btn_selector);
                        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                        activity.isFocusedUser = true;
                    }
                    break;
                case 6:
                    activity.attentionIcon.setImageResource(R.drawable.shoucang_btn_selector);
                    Toast.makeText(activity, "取消关注成功", Toast.LENGTH_SHORT).show();
                    activity.isFocusedUser = false;
                    break;
                default:
                    break;

            }
        }
    }
}

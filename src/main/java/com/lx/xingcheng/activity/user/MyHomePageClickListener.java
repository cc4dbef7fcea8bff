/*
 * Single click listener for MyHomePageActivity's views. The back image finishes the activity. Each
 * tab layout and its label share a case, so either opens the same fragment index from 0 to 3. Chat
 * and the follow icon both need a logged-in user; otherwise they open LoginActivity.
 */
package com.lx.xingcheng.activity.user;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;

class MyHomePageClickListener implements View.OnClickListener {

    final MyHomePageActivity activity;

    MyHomePageClickListener(MyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_homepage_back:
                activity.finish();
                break;
            case R.id.relativelayout1:
            case R.id.textView_data:
                activity.showFragment(0);
                break;
            case R.id.relativelayout2:
            case R.id.textView_state:
                activity.showFragment(1);
                break;
            case R.id.relativelayout3:
            case R.id.textView_care:
                activity.showFragment(2);
                break;
            case R.id.relativelayout4:
            case R.id.textView_fans:
                activity.showFragment(3);
                break;
            case R.id.provider_homepage_chat:
                if (activity.app.isLoggedIn()) {
                    activity.startChat();
                } else {
                    // This branch only opens LoginActivity; the chat is not started.
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.providerHome_attention_image:
                if (activity.app.isLoggedIn()) {
                    // isFocusedUser, kept by MyHomePageHandler from follow-status and unfollow
                    // replies, picks the action: a followed user gets cancelFocus, any other gets
                    // addFocus.
                    if (activity.isFocusedUser)
                        activity.cancelFocus();
                    else
                        activity.addFocus();
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}

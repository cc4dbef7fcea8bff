/*
 * Click listener for MyAttentionActivity's header. The return view finishes the activity. Each of
 * three tab layouts maps to index 0, 1 or 2, which is passed to showTab and then updateTabColors
 * so content and tab colours follow the same index. Any other view id does nothing.
 */
package com.lx.xingcheng.activity.user;

import android.view.View;

import com.lx.xingcheng.R;

class MyAttentionTabClickListener implements View.OnClickListener {

    final MyAttentionActivity attentionActivity;

    MyAttentionTabClickListener(MyAttentionActivity activity) {
        this.attentionActivity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.myattention_return:
                attentionActivity.finish();
                break;
            case R.id.relativelayout_myattention_server:
                attentionActivity.showTab(0);
                attentionActivity.updateTabColors(0);
                break;
            case R.id.relativelayout_myattention_service:
                attentionActivity.showTab(1);
                attentionActivity.updateTabColors(1);
                break;
            case R.id.relativelayout_myattention_user:
                attentionActivity.showTab(2);
                attentionActivity.updateTabColors(2);
                break;
            default:
                break;

        }

    }
}

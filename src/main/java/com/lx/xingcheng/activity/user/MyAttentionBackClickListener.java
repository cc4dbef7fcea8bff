/*
 * Back-button listener for MyAttentionActivity that starts a new MainActivity and then finishes
 * the attention screen, so the attention screen does not stay on the back stack.
 */
package com.lx.xingcheng.activity.user;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class MyAttentionBackClickListener implements View.OnClickListener {

    final MyAttentionActivity attentionActivity;

    MyAttentionBackClickListener(MyAttentionActivity activity) {
        this.attentionActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(attentionActivity, MainActivity.class);
        attentionActivity.startActivity(intent);
        attentionActivity.finish();
    }
}

/*
 * Starts the service picture picker for a result with request code 100. PutCommentsActivity
 * receives the picker's result under that code.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.SelectServicePicActivity;

class SelectPicClickListener implements View.OnClickListener {
    final PutCommentsActivity activity;

    SelectPicClickListener(PutCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SelectServicePicActivity.class);
        this.activity.startActivityForResult(intent, 100);
    }
}

/*
 * Click handler that starts MainActivity and then finishes EditServiceActivity, so that screen is
 * not left beneath the main screen.
 */
package com.lx.xingcheng.activity.service;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class ServiceBackToMainListener implements View.OnClickListener {

    final EditServiceActivity activity;

    ServiceBackToMainListener(EditServiceActivity serviceactivity)
    {
        activity = serviceactivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

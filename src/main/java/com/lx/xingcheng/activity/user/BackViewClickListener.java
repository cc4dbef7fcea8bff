/*
 * Handles the feedback screen's back and submit views. Submit checks the input on the main thread
 * and then hands the sending to BackView.loadRunnable on a new thread.
 */
package com.lx.xingcheng.activity.user;

import android.view.View;

import com.lx.xingcheng.R;

/**
 * 意见反馈页面的点击事件
 */
class BackViewClickListener implements View.OnClickListener {
    final BackView activity;

    BackViewClickListener(BackView backView) {
        this.activity = backView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_addservice_back3:
                // 返回
                activity.finish();
                break;
            case R.id.back:
                // 提交反馈
                activity.feedbackText = activity.feedbackEdit.getText().toString().trim();
                activity.contactText = activity.contactEdit.getText().toString().trim();
                if (activity.feedbackText.equals("")) {
                    activity.showToast("请输入反馈内容");
                    break;
                }
                activity.helper.showLoading("");
                new Thread(activity.loadRunnable).start();
                break;
        }
    }
}

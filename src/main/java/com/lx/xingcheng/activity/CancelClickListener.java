/*
 * Closes the city picker without a choice when its cancel view is clicked.
 */
package com.lx.xingcheng.activity;

import android.view.View;

/**
 * @describe 城市选择 取消点击监听器
 */
class CancelClickListener implements View.OnClickListener {

    final SelectCityActivity activity;

    CancelClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Result code 0 equals Activity.RESULT_CANCELED, and this listener adds no extras to the
        // launching intent it sends back.
        this.activity.setResult(0, this.activity.getIntent());
        this.activity.finish();
    }
}

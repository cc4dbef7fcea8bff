/*
 * Receives the parsed feedback reply. Only success acts here, with a toast and closing the screen;
 * both failure paths leave the screen open so the user can submit again.
 */
package com.lx.xingcheng.activity.user;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.request.RequestListener;

/**
 * 提交意见反馈后的回调
 */
class BackViewLoadCallback implements RequestListener {
    final BackView activity;

    BackViewLoadCallback(BackView backView) {
        this.activity = backView;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.showToast("反馈已提交");
        activity.finish();
    }

    @Override
    public void onFailure(JSONObject errorResponse) {
        // 错误信息已由JsonRequestHelper提示
    }

    @Override
    public void onNetworkError() {
        // 网络异常已由JsonRequestHelper提示
    }
}

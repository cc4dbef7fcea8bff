/*
 * Turns the reply to a follow-status query into handler message 100 or 101, so the home page shows
 * the matching follow icon. A "message" field equal to "0" means followed, and any other value
 * means not followed.
 */
package com.lx.xingcheng.activity.provider;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

/**
 * @Filename : com.lx.xingcheng.activity.provider.ProviderHomePageStatusCallback
 */
class ProviderHomePageStatusCallback extends RequestInfo {
    final ProviderHomePageActivity activity;

    ProviderHomePageStatusCallback(ProviderHomePageActivity activity, RequestParams params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        if (jsonObject.getString("message").equals("0")) {
            ProviderHomePageActivity.handler.sendEmptyMessage(100);
        } else {
            ProviderHomePageActivity.handler.sendEmptyMessage(101);
        }
    }

    /**
     * Failure and error send no message, so isFollowed and the icon keep whatever state they
     * already had.
     */
    @Override
    public void onFailure() {
        super.onFailure();
    }

    @Override
    public void onError(String result) {
        super.onError(result);
    }
}

/*
 * Callback for a request from MyHomePageActivity that posts code 6 on success, 7 on error and 3 on
 * failure to the activity's static handler. Of these, only code 6 is handled there: it switches
 * the follow icon off and clears isFocusedUser.
 */
package com.lx.xingcheng.activity.user;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class UnfollowRequestHandler extends RequestInfo {

    final MyHomePageActivity activity;

    UnfollowRequestHandler(MyHomePageActivity activity, RequestParams params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);

        MyHomePageActivity.handler.sendEmptyMessage(6);
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        MyHomePageActivity.handler.sendEmptyMessage(7);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        MyHomePageActivity.handler.sendEmptyMessage(3);
    }
}

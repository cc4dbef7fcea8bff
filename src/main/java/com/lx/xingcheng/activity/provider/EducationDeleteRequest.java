/*
 * Sends a delete request for one education entry and remembers its list position. On success it
 * posts what code 12 with that position in arg1. On failure it posts code 13 with no data. An
 * error only runs the base callback.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class EducationDeleteRequest extends RequestInfo{
    final ProviderPersonalDetailsActivity activity;
    private final int position;
    EducationDeleteRequest(ProviderPersonalDetailsActivity activity, RequestParams params, String url, int position){
        super(params, url);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Message msg = activity.handler.obtainMessage(12);
        // ProviderDetailsMessageHandler's case 12 removes educationList at this index, so it must
        // still point at the same entry when the reply lands.
        msg.arg1 = position;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        activity.handler.sendEmptyMessage(13);
    }

    @Override
    public void onError(String string) {
        super.onError(string);
    }
}

/*
 * Saves one prize entry, held as a Schedule, and reports the result as what code 7. On success the
 * reply's "message" field is parsed as an integer. arg1 is 0 for a new entry and 1 for an edit,
 * arg2 is the list slot and obj is the entity. Failure and error post nothing.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.Schedule;

class PrizeSaveRequest extends RequestInfo{
    final ProviderPersonalDetailsActivity activity;
    private final boolean isNew;
    private final Schedule prize;
    private final int position;
    PrizeSaveRequest(ProviderPersonalDetailsActivity activity, RequestParams params, String url, boolean isNew, Schedule prize, int position){
        super(params, url);
        this.activity = activity;
        this.isNew = isNew;
        this.prize = prize;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        int id = Integer.parseInt(jsonObject.getString("message"));
        Message msg = activity.handler.obtainMessage(7);
        if(isNew){
            msg.arg1 = 0;
            // For a new prize the parsed number is stored with setPriority; the other save
            // requests use setId at this step.
            prize.setPriority(id);
        }else{
            msg.arg1 = 1;
        }
        // The handler's case 7 replaces awardList at this index.
        msg.arg2 = position;
        msg.obj = prize;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure() {
        super.onFailure();
    }

    @Override
    public void onError(String string) {
        super.onError(string);
    }
}

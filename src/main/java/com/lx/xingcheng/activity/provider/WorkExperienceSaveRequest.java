/*
 * Saves one work-experience entry and reports the result as what code 5. On success the reply's
 * "message" field is parsed as an integer id, and a new entry receives it through setId. arg1 is 0
 * for new and 1 for edited, arg2 is the list slot to replace, and obj is the entity. Failure and
 * error post nothing.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.WorkExperience;

class WorkExperienceSaveRequest extends RequestInfo{
    final ProviderPersonalDetailsActivity activity;
    private final boolean isNew;
    private final WorkExperience experience;
    private final int position;
    WorkExperienceSaveRequest(ProviderPersonalDetailsActivity activity, RequestParams params, String url, boolean isNew, WorkExperience experience, int position){
        super(params, url);
        this.activity = activity;
        this.isNew = isNew;
        this.experience = experience;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        // The parse runs for edits too, so a non-integer "message" throws NumberFormatException
        // before any message is posted.
        int id = Integer.parseInt(jsonObject.getString("message"));
        Message msg = activity.handler.obtainMessage(5);
        if(isNew){
            msg.arg1 = 0;
            experience.setId(id);
        }else{
            msg.arg1 = 1;
        }
        // The handler's case 5 replaces workExperienceList at this index.
        msg.arg2 = position;
        msg.obj = experience;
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

/*
 * Loads a provider's detail record and fills the activity's four lists from it: advantages,
 * education, work experience and prizes. The lists are appended directly in onSuccess, and only
 * then is what code 18 posted so the handler redraws the adapter. Both failure and error post code
 * 19.
 */
package com.lx.xingcheng.activity.provider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.BeGoodAt;
import com.lx.xingcheng.entity.EducationBackground;
import com.lx.xingcheng.entity.Schedule;
import com.lx.xingcheng.entity.WorkExperience;

import java.util.List;

class ProviderDetailsLoadRequest extends RequestInfo{
    final ProviderPersonalDetailsActivity activity;

    ProviderDetailsLoadRequest(ProviderPersonalDetailsActivity activity, RequestParams params, String url){
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        JSONArray array = jsonObject.getJSONArray("message");
        // Only the first element of the "message" array is read, and an empty array makes get(0)
        // throw.
        JSONObject jsonObject1 = (JSONObject)array.get(0);

        // Each section arrives as a JSON string field that is parsed into typed entities. addAll
        // appends, so entries already in a list stay and a repeated load adds them again.
        List<BeGoodAt> goodAts = JSON.parseArray(jsonObject1.getString("Advantage"), BeGoodAt.class);
        activity.goodAtList.addAll(goodAts);

        List<EducationBackground> educationBackgrounds = JSON.parseArray(jsonObject1.getString("Educationbackground"), EducationBackground.class);
        activity.educationList.addAll(educationBackgrounds);

        List<WorkExperience> workExperiences = JSON.parseArray(jsonObject1.getString("Workexperience"), WorkExperience.class);
        activity.workExperienceList.addAll(workExperiences);

        List<Schedule> schedules = JSON.parseArray(jsonObject1.getString("Prizeacquire"), Schedule.class);
        activity.awardList.addAll(schedules);

        // Code 18 carries no data, because the lists are already filled by the time it is sent.
        activity.handler.sendEmptyMessage(18);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        activity.handler.sendEmptyMessage(19);
    }

    @Override
    public void onError(String string) {
        super.onError(string);
        activity.handler.sendEmptyMessage(19);
    }
}

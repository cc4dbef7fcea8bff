/*
 * Parses a page of released topics from the "YTopic" array and appends them to the activity's
 * topics. It reports to MyReleaseListActivity's static handler with 100 for new topics, 102 for an
 * empty first page, 103 on failure and 101 on error.
 */
package com.lx.xingcheng.activity.ring;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YTopic;

import java.util.List;

class ReleaseCallback extends RequestInfo {

    final MyReleaseListActivity activity;

    ReleaseCallback(MyReleaseListActivity activity, RequestParams params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        List<YTopic> temp = JSON.parseArray(jsonObject.getJSONArray("YTopic").toJSONString(),
                YTopic.class);
        // Topics are appended, so a refresh must clear them first, as ReleasePullListener does.
        activity.topics.addAll(temp);
        // Only a page that brought topics advances page. 102 follows only an empty first page.
        if (temp != null && temp.size() > 0) {
            activity.page++;
            MyReleaseListActivity.handler.sendEmptyMessage(100);
        } else {
            if (activity.page == 1) {
                MyReleaseListActivity.handler.sendEmptyMessage(102);
            }
        }
    }

    @Override
    public void onFailure() {
        super.onFailure();
        MyReleaseListActivity.handler.sendEmptyMessage(103);
    }

    @Override
    public void onError(String s) {
        super.onError(s);
        MyReleaseListActivity.handler.sendEmptyMessage(101);
    }
}

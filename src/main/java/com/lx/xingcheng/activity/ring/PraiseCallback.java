/*
 * Parses a page of praised topics into the activity's topics list. It reports to
 * MyPraiseListActivity's static handler with 100 for new topics, 102 for an empty first page, 103
 * on failure and 101 on error.
 */
package com.lx.xingcheng.activity.ring;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YTopic;

class PraiseCallback extends RequestInfo {

    final MyPraiseListActivity activity;

    PraiseCallback(MyPraiseListActivity activity, RequestParams params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        // Each "Praise" element wraps its topic in a nested "YTopic" object, so topics are
        // unwrapped one at a time instead of parsed as one array.
        JSONArray jsonArray = jsonObject.getJSONArray("Praise");
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject topicObj = jsonArray.getJSONObject(i).getJSONObject(
                    "YTopic");
            YTopic topic = JSON.parseObject(topicObj.toJSONString(),
                    YTopic.class);
            // Topics are appended in reply order after any already loaded; a refresh clears the
            // list first through PraisePullListener.
            activity.topics.add(topic);
        }
        // Only a page that brought topics advances page. 102 follows only an empty first page.
        if (jsonArray.size() > 0) {
            activity.page++;
            MyPraiseListActivity.handler.sendEmptyMessage(100);
        } else {
            if (activity.page == 1) {
                MyPraiseListActivity.handler.sendEmptyMessage(102);
            }
        }
    }

    @Override
    public void onFailure() {
        super.onFailure();
        MyPraiseListActivity.handler.sendEmptyMessage(103);
    }

    @Override
    public void onError(String s) {
        super.onError(s);
        MyPraiseListActivity.handler.sendEmptyMessage(101);
    }
}

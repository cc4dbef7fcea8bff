/*
 * Handles the top-topic reply for LatestRingFragment. Topics from the "YTopic" array are appended
 * to the shared list. The static handler then gets 1 when some topics arrived, 6 when none did, 2
 * with the error text, or 3 on a failed request.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YTopic;

import java.util.List;

class TopicListCallback extends RequestInfo {

    final LatestRingFragment fragment;

    TopicListCallback(LatestRingFragment fragment, RequestParams params, String url) {
        super(params, url);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject json) {
        super.onSuccess(json);
        List<YTopic> topics = JSON.parseArray(json.getJSONArray("YTopic").toJSONString(), YTopic.class);
        // An empty array leaves fragment.topics unchanged, and code 6 only resets the indicators.
        if (topics.size() == 0) {
            LatestRingFragment.handler.sendEmptyMessage(6);
        } else {
            fragment.topics.addAll(topics);
            LatestRingFragment.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // obtainMessage(2) takes a pooled Message aimed at this handler, and obj carries the text
        // for the toast.
        Message message = LatestRingFragment.handler.obtainMessage(2);
        message.obj = msg;
        LatestRingFragment.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        LatestRingFragment.handler.sendEmptyMessage(3);
    }
}

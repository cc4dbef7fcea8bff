/*
 * Handles the reply to the attention loop request. It appends the parsed YLoop entries to the
 * activity's shared loops list and signals the static handler with 1 after data arrived, 2 on
 * failure and 3 on error.
 */
package com.lx.xingcheng.activity.ring;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YLoop;

import java.util.List;

class AttentionLoopCallback extends RequestInfo {

    final MyAttentionLoopListActivity activity;

    AttentionLoopCallback(MyAttentionLoopListActivity activity, RequestParams params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        // The "YLoop" array is appended to loops, so a refresh must clear loops first, as
        // AttentionPullListener does.
        List<YLoop> temp = JSON.parseArray(jsonObject.getJSONArray("YLoop").toJSONString(),
                YLoop.class);
        activity.loops.addAll(temp);
        // page advances after every success, even when the array came back empty.
        activity.page++;
        MyAttentionLoopListActivity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        MyAttentionLoopListActivity.handler.sendEmptyMessage(2);
    }


    @Override
    public void onError(String s) {
        super.onError(s);
        MyAttentionLoopListActivity.handler.sendEmptyMessage(3);
    }
}

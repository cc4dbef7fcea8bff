/*
 * Handles the reply to MyAttentionServiceFragment's followed-services request. On success, each
 * element of the "YFocuson" array holds its service under "YServices". Each one is parsed and
 * appended to the fragment's services, then the handler gets what 1, or what 6 when the array is
 * empty. An error sends what 2 with its text, and a failure sends what 3.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YServices;

/**
 * 获取关注服务列表后的回调：/focuson/myfocusonser
 */
class MyAttentionServiceLoadCallback extends RequestInfo {
    final MyAttentionServiceFragment fragment;

    MyAttentionServiceLoadCallback(MyAttentionServiceFragment myAttentionServiceFragment, RequestParams requestParams, String url) {
        super(requestParams, url);
        this.fragment = myAttentionServiceFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        JSONArray array = response.getJSONArray("YFocuson");
        if (array.size() != 0) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = (JSONObject) array.get(i);
                // Each follow record's nested object is serialised again and parsed as YServices,
                // so three records add three services.
                String ss = object.get("YServices").toString();
                YServices service = JSON.parseObject(ss, YServices.class);
                // This appends to the fragment's list rather than replacing it, and it finishes
                // before what 1 is sent, so the list is complete when the handler sees it.
                fragment.services.add(service);
            }
            MyAttentionServiceFragment.handler.sendEmptyMessage(1);
        } else {
            MyAttentionServiceFragment.handler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        // The error text travels in obj so the handler can show it.
        Message message = MyAttentionServiceFragment.handler.obtainMessage(2);
        message.obj = error;
        MyAttentionServiceFragment.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        MyAttentionServiceFragment.handler.sendEmptyMessage(3);
    }
}

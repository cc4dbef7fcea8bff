/*
 * Parses the /focuson/myfocuson reply. In each "YFocuson" element, the object under
 * "YUserByFollwuserid" becomes a YUser in a new list, and that list is sent as obj with handler
 * what 1. An empty array sends what 6, an error sends what 2 with its text, and a failure sends
 * what 3.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取关注的用户列表后的回调，列表交给UserAttentionHandler在主线程显示
 */
class UserAttentionLoadCallback extends RequestInfo {

    UserAttentionLoadCallback(RequestParams requestParams, String url) {
        super(requestParams, url);
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        JSONArray array = response.getJSONArray("YFocuson");
        if (array.size() != 0) {
            // A fresh list is built and handed over in the message, so the fragment's users
            // changes only inside handleMessage.
            List<YUser> list = new ArrayList<YUser>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = (JSONObject) array.get(i);
                // Each element is one follow record with the followed user nested under this key,
                // so two records give a two-user list.
                String userstr = object.get("YUserByFollwuserid").toString();
                list.add(JSON.parseObject(userstr, YUser.class));
            }
            Message message = UserAttentionCallback.handler.obtainMessage(1);
            message.obj = list;
            UserAttentionCallback.handler.sendMessage(message);
        } else {
            UserAttentionCallback.handler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        Message message = UserAttentionCallback.handler.obtainMessage(2);
        message.obj = error;
        UserAttentionCallback.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        UserAttentionCallback.handler.sendEmptyMessage(3);
    }
}

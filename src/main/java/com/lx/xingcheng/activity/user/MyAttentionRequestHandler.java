/*
 * Callback for the followed-users request. On success it turns each entry of the "YFocuson" array
 * into a YUser, appends it to the fragment's users list and signals MyAttentionFragment's handler.
 * An error posts code 2 with the server text, and a failure posts code 3.
 */
package com.lx.xingcheng.activity.user;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YUser;

class MyAttentionRequestHandler extends RequestInfo {

    final MyAttentionFragment fragment;

    MyAttentionRequestHandler(MyAttentionFragment attentionFragment, RequestParams params, String url) {
        super(params, url);
        this.fragment = attentionFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);

        JSONArray json = response.getJSONArray("YFocuson");
        // Zero entries post code 4, which shows the empty image. Three entries add three users and
        // then post 1.
        if (json.size() != 0) {
            for (int i = 0; i < json.size(); i++) {
                String userstr = "";
                JSONObject family = (JSONObject) json.get(i);
                // The nested "YUserByFollwuserid" value is turned back into JSON text and parsed
                // again so fastjson can bind it to YUser.
                userstr = family.get("YUserByFollwuserid").toString();
                YUser user = JSON.parseObject(userstr, YUser.class);
                fragment.users.add(user);
            }
            MyAttentionFragment.handler.sendEmptyMessage(1);
        } else
            MyAttentionFragment.handler.sendEmptyMessage(4);
    }

    @Override
    public void onError(String message) {
        super.onError(message);

        Message msg = MyAttentionFragment.handler.obtainMessage(2);
        msg.obj = message;
        MyAttentionFragment.handler.sendMessage(msg);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        MyAttentionFragment.handler.sendEmptyMessage(3);
    }
}

/*
 * Appends a page of users from the reply's "Loop" array to LatestRingFragment's users and advances
 * pageIndex, then sends 4. Errors send 5 with the server's text, and failed requests send 3.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YUser;

import java.util.List;

class UserListCallback extends RequestInfo {

    final LatestRingFragment fragment;

    UserListCallback(LatestRingFragment fragment, RequestParams params, String url) {
        super(params, url);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject json) {
        super.onSuccess(json);
        List<YUser> users = JSON.parseArray(json.getJSONArray("Loop").toJSONString(), YUser.class);
        fragment.users.addAll(users);
        // pageIndex rises even when the page is empty, so the next load-more asks for the page
        // after it.
        fragment.pageIndex++;
        LatestRingFragment.handler.sendEmptyMessage(4);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // LatestRingHandler shows the text in obj as a toast.
        Message message = LatestRingFragment.handler.obtainMessage(5);
        message.obj = msg;
        LatestRingFragment.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        LatestRingFragment.handler.sendEmptyMessage(3);
    }
}

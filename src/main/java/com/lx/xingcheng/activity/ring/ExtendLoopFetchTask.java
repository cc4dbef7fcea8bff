/*
 * Fetches the extend loop list with a POST that sends no parameters. It stores the parsed loops on
 * the fragment and reports to the static handler with 1 when loops exist, 3 when the list is empty
 * and 2 otherwise. Since post returns the reply text directly, run() blocks until the request
 * ends. Results reach the UI only through messages to the handler.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.entity.YLoop;
import com.lx.xingcheng.utils.HttpUtils;

import java.util.ArrayList;

class ExtendLoopFetchTask implements Runnable {

    final ReferrerFragment fragment;

    ExtendLoopFetchTask(ReferrerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String back = HttpUtils.post(HttpUtil.SERVER + "/loop/isextendloop", new ArrayList<>());
        try {
            JSONObject jsonObject = JSON.parseObject(back);
            // A failed request, an unreadable reply or another status sends 2, which only dismisses
            // loading.
            if (jsonObject.getString("status").equals("success")) {
                // fragment.loops is replaced rather than appended, so each fetch holds only the
                // latest list.
                fragment.loops = JSON.parseArray(jsonObject.getJSONArray("Loop").toJSONString(),
                        YLoop.class);
                if (fragment.loops.size() > 0) {
                    ReferrerFragment.handler.sendEmptyMessage(1);
                } else {
                    ReferrerFragment.handler.sendEmptyMessage(3);
                }
            } else {
                ReferrerFragment.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ReferrerFragment.handler.sendEmptyMessage(2);
        }
    }
}

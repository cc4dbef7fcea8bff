/*
 * Builds the form for the feedback post from the logged-in user's id and password and the trimmed
 * texts that BackViewClickListener stored, then sends it with a blocking HttpUtils.post.
 */
package com.lx.xingcheng.activity.user;

import com.lx.xingcheng.http.HttpUtil;
import com.lx.xingcheng.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 提交意见反馈：/version/everymanger，在工作线程中运行
 */
class BackViewRunnable implements Runnable {
    final BackView activity;

    BackViewRunnable(BackView backView) {
        this.activity = backView;
    }

    @Override
    public void run() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Appending "" turns the id into a string, so an id of 42 goes out as "42"; contact is
        // sent even when it is empty.
        params.add(new BasicNameValuePair("userid", activity.app.getYUser().getId() + ""));
        params.add(new BasicNameValuePair("password", activity.app.getYUser().getPassword()));
        params.add(new BasicNameValuePair("content", activity.feedbackText));
        params.add(new BasicNameValuePair("contact", activity.contactText));
        String result = HttpUtils.post(HttpUtil.SERVER + "/version/everymanger", params);
        // 返回结果交给helper，由BackViewLoadCallback处理
        activity.helper.sendResult(result);
    }
}

/*
 * Builds the form for the after-sale list query: the provider id, status 3, and the first page of
 * five records. It posts the form to the Servicematuritybypro endpoint and passes the raw reply
 * text to fragment.httpHelper without parsing it.
 */
package com.lx.xingcheng.activity.privatedoctor;

import com.lx.xingcheng.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.lx.xingcheng.utils.HttpUtils;

class AfterSaleFetchTask implements Runnable {
    final FragmentAfterSale fragment;

    AfterSaleFetchTask(FragmentAfterSale fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<NameValuePair> data = new ArrayList<NameValuePair>();
        data.add(new BasicNameValuePair("proid", String.valueOf(fragment.providerId)));
        // The done-service task posts to the same endpoint with 2, so this value alone separates
        // the two queries.
        data.add(new BasicNameValuePair("statu", "3"));
        data.add(new BasicNameValuePair("pageSize", "5"));
        data.add(new BasicNameValuePair("page", "1"));

        String res = HttpUtils.post(HttpUtil.SERVER + "/provider/Servicematuritybypro", data);

        fragment.httpHelper.sendResult(res);
    }

}

/*
 * Parses search results for SearchActivity and tells its handler what changed. The activity's
 * searchMode picks the payload: 0 reads the YServices array into servicesList, and any other value
 * reads the YProvider array into providersList. Page 1 replaces the list and later pages append to
 * it. The success message has what 1, arg1 set to the mode (0 for services, 1 for providers) and
 * arg2 set to 1 for a first page, which tells the handler to set the adapter again.
 */
package com.lx.xingcheng.activity.main;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YServices;

import java.util.List;

class SearchCallback extends RequestInfo {
    final SearchActivity activity;

    SearchCallback(SearchActivity activity, RequestParams params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        Message message;
        super.onSuccess(object);
        List list;
        // searchMode and page are read when the response arrives, not when the request was sent.
        // This class never changes page.
        if(this.activity.searchMode == 0) {
            if(this.activity.page == 1) {
                // Page 1 assigns a new list instead of clearing the old one.
                this.activity.servicesList = JSON.parseArray(object.getJSONArray("YServices").toJSONString(), YServices.class);
                message = SearchActivity.handler.obtainMessage(1);
                message.arg1 = 0;
                message.arg2 = 1;
                SearchActivity.handler.sendMessage(message);
            } else {
                list = JSON.parseArray(object.getJSONArray("YServices").toJSONString(), YServices.class);
                // Later pages are appended to the existing list in place.
                this.activity.servicesList.addAll(list);
                message = SearchActivity.handler.obtainMessage(1);
                message.arg1 = 0;
                message.arg2 = 0;
                SearchActivity.handler.sendMessage(message);
            }
        } else if(this.activity.page == 1) {
            this.activity.providersList = JSON.parseArray(object.getJSONArray("YProvider").toJSONString(), YProvider.class);
            message = SearchActivity.handler.obtainMessage(1);
            message.arg1 = 1;
            message.arg2 = 1;
            SearchActivity.handler.sendMessage(message);
        } else {
            list = JSON.parseArray(object.getJSONArray("YProvider").toJSONString(), YProvider.class);
            this.activity.providersList.addAll(list);
            message = SearchActivity.handler.obtainMessage(1);
            message.arg1 = 1;
            message.arg2 = 0;
            SearchActivity.handler.sendMessage(message);
        }

    }

    @Override
    public void onFailure() {
        super.onFailure();
        // Failure and error both send only a what code, 2 or 3, with no error text.
        SearchActivity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        SearchActivity.handler.sendEmptyMessage(3);
    }
}

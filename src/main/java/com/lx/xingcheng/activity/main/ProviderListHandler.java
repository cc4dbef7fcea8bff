/*
 * Applies ProviderListCallback results to HomePageProviderListActivity, which it reaches through a
 * weak instance reference, so messages for a closed activity are dropped. Message 1 carries a page
 * of providers to append. Messages 2 (failure) and 3 (error) only end the loading indicators and
 * leave the list as it was.
 */
package com.lx.xingcheng.activity.main;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.entity.YProvider;

import java.util.List;

class ProviderListHandler extends Handler {
    HomePageProviderListActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(HomePageProviderListActivity.instance.get() != null) {
            activity = HomePageProviderListActivity.instance.get();
            switch (msg.what) {
                case 1://加载商家成功
                    // Appended, not replaced: each success adds the next page to what is already
                    // shown.
                    activity.providers.addAll((List<YProvider>) msg.obj);
                    activity.dismissLoading();
                    // Both pull states are ended because the message does not say whether a
                    // refresh or a load-more started the request.
                    activity.listView.onLoadMoreComplete();
                    activity.listView.onRefreshComplete();
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 2:
                    activity.dismissLoading();
                    activity.listView.onLoadMoreComplete();
                    activity.listView.onRefreshComplete();
                    break;
                case 3:
                    activity.dismissLoading();
                    activity.listView.onLoadMoreComplete();
                    activity.listView.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    }
}

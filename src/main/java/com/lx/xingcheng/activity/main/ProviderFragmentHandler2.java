/*
 * Applies the results of the service query on the handler's thread. It looks up the fragment
 * through ProviderFragment2.instance on each message and does nothing if the fragment has been
 * collected. Message 1 appends the list carried in obj and refreshes the adapter. Messages 2 and 3
 * only stop the loading indicator and the list's refresh and load-more states.
 */
package com.lx.xingcheng.activity.main;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.entity.YServices;

import java.util.List;

class ProviderFragmentHandler2 extends Handler {
    ProviderFragment2 fragment;

    ProviderFragmentHandler2() {
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if(ProviderFragment2.instance.get() != null) {
            this.fragment = ProviderFragment2.instance.get();
            switch(message.what) {
                case 1:
                    // The list is appended to, not replaced, so page 2 and later pages extend it.
                    // Fresh queries clear it beforehand.
                    this.fragment.services.addAll((List<YServices>) message.obj);
                    this.fragment.dismissLoading();
                    this.fragment.listView.onLoadMoreComplete();
                    this.fragment.listView.onRefreshComplete();
                    this.fragment.adapter.notifyDataSetChanged();
                    break;
                case 2:
                    this.fragment.dismissLoading();
                    this.fragment.listView.onLoadMoreComplete();
                    this.fragment.listView.onRefreshComplete();
                    break;
                case 3:
                    this.fragment.dismissLoading();
                    this.fragment.listView.onLoadMoreComplete();
                    this.fragment.listView.onRefreshComplete();
            }
        }

    }
}

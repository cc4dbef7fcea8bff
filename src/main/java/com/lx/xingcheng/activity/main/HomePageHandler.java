/*
 * Applies results to HomePageFragment. Message 101, sent by HotProviderCallback, redraws the
 * provider list and ends the pull-down refresh. Message 105 appends provider banner pages and
 * redraws the pager. Messages that arrive after the fragment has been collected are dropped.
 */
package com.lx.xingcheng.activity.main;

import android.os.Handler;
import android.os.Message;

class HomePageHandler extends Handler {
    HomePageFragment fragment;
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(HomePageFragment.homePageRef.get()!=null) {
            fragment = HomePageFragment.homePageRef.get();
            switch (msg.what) {
                case 101:
                    fragment.adapter.notifyDataSetChanged();
                    fragment.listView.onRefreshComplete();
                    break;
                case 105:
                    //横幅滚动商家广告
                    fragment.addProviderFragments();
                    fragment.bannerAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }
}

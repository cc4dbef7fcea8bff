/*
 * Shows the broadcast city name and starts the hot-provider request on the first broadcast only.
 * The locationLoaded flag it shares with onCreateView keeps providers from loading twice.
 */
package com.lx.xingcheng.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听位置变化广播
 */
class LocationReceiver extends BroadcastReceiver {
    final HomePageFragment fragment;

    LocationReceiver(HomePageFragment fragment){
        super();
        this.fragment = fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String city = intent.getStringExtra("city_name");
        fragment.locationText.setText(city);
        if(!fragment.locationLoaded){//首次获得位置时，加载热门商家
            fragment.locationLoaded = true;
            fragment.loadHotProviders();
        }
    }
}

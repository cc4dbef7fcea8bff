/*
 * Receives the background city query's outcome on the handler's thread and dismisses the loading
 * dialog. On message 307 it converts, sorts and shows the loaded cities.
 */
package com.lx.xingcheng.activity;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.adapter.SortAdapter;

import java.util.Collections;

/**
 * @describe 城市列表加载 Handler
 */
class CityListHandler extends Handler {

    final SelectCityActivity activity;

    CityListHandler(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is dismissed for every message, so the loader's empty-result message 308 only
        // closes it.
        this.activity.loadingDialog.dismiss();
        if (msg.what == 307) {
            this.activity.cityItems = this.activity.toCityItems(this.activity.cityModels);
            // Sorting happens before the adapter is created, so the list shows cities in
            // cityComparator order.
            Collections.sort(this.activity.cityItems, this.activity.cityComparator);
            this.activity.cityAdapter = new SortAdapter(this.activity, this.activity.cityItems);
            this.activity.cityListView.setAdapter(this.activity.cityAdapter);
        }
    }
}

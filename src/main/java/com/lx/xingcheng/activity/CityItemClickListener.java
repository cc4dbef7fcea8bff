/*
 * Returns the tapped city to the caller by putting its code as "area_id", its name as "city" and
 * isGPS false into the intent, then closes with result code 1.
 */
package com.lx.xingcheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.entity.PlaceInfo;

/**
 * @describe 城市列表选择监听器
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

    final SelectCityActivity activity;

    CityItemClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int code = ((PlaceInfo)this.activity.cityAdapter.getItem(position)).getCode();
        String name = ((PlaceInfo) this.activity.cityAdapter.getItem(position)).getName();

        Intent i = this.activity.getIntent();
        i.putExtra("area_id", code);
        i.putExtra("city", name);
        // False marks a pick from the list, as opposed to the located city, which the GPS click
        // handler sends with true.
        i.putExtra("isGPS", false);

        // Result code 1 equals RESULT_FIRST_USER.
        this.activity.setResult(1, this.activity.getIntent());
        this.activity.finish();
    }
}

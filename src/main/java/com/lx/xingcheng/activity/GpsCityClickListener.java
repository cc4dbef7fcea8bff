/*
 * Returns the located city as the choice, putting gpsCity as "city" and isGPS true into the
 * intent. It then closes with result code 1, like a list pick but without "area_id".
 */
package com.lx.xingcheng.activity;

import android.content.Intent;
import android.view.View;

/**
 * @describe 定位城市点击监听器
 */
class GpsCityClickListener implements View.OnClickListener {

    final SelectCityActivity activity;

    GpsCityClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = this.activity.getIntent();
        i.putExtra("city", this.activity.gpsCity);
        i.putExtra("isGPS", true);
        this.activity.setResult(1, this.activity.getIntent());
        this.activity.finish();
    }
}

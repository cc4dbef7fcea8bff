/*
 * Takes the first non-null Baidu location fix, stores its city as the activity's GPS city and
 * shows it in the location label.
 */
package com.lx.xingcheng.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * @describe 城市定位监听器
 */
public class CityLocationListener implements BDLocationListener {

    final SelectCityActivity activity;

    public CityLocationListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            if (this.activity.firstLoad) {
                this.activity.firstLoad = false;
            }

            String city = bdLocation.getCity();
            this.activity.gpsCity = city;
            this.activity.locationAddress.setText(city);
            // Stopping the client after one fix means no further fixes arrive until it is started
            // again.
            this.activity.locationClient.stop();
        }
    }
}

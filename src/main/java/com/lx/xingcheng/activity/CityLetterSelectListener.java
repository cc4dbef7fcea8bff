/*
 * Jumps the city list to the first city under a tapped index letter, using the adapter's section
 * lookup on the value's first character.
 */
package com.lx.xingcheng.activity;

import com.lx.xingcheng.utils.StringCallback;

/**
 * @describe 城市索引选择监听器
 */
class CityLetterSelectListener implements StringCallback {

    final SelectCityActivity activity;

    CityLetterSelectListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(String value) {
        // Until the city list has loaded there is no adapter, so taps are ignored; a position of
        // -1 means no city falls under that letter.
        if (this.activity.cityAdapter != null) {
            int position = this.activity.cityAdapter.getPositionForSection(value.charAt(0));
            if (position != -1) {
                this.activity.cityListView.setSelection(position);
            }
        }
    }
}

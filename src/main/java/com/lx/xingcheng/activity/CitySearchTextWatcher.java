/*
 * Refilters the city list on every change in the search field, passing the whole current text to
 * filterCities; the before and after callbacks do nothing.
 */
package com.lx.xingcheng.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * @describe 搜索文本变化监听器
 */
class CitySearchTextWatcher implements TextWatcher {

    final SelectCityActivity activity;

    CitySearchTextWatcher(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.filterCities(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

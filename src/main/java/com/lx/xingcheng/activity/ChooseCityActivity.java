package com.lx.xingcheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.CityPicker;

/**
 * 选择地区: province, city and county wheels. Confirm returns 304 with "address" (the chosen names)
 * and "city_id"; the back icon returns nothing.
 */
public class ChooseCityActivity extends Activity {
	CityPicker cityPicker;
	Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);
		cityPicker = (CityPicker) findViewById(R.id.chooseCity_picker);
		findViewById(R.id.chooseCity_back).setOnClickListener(new CityFinishClickListener(this));
		findViewById(R.id.chooseCity_confirm).setOnClickListener(new CityConfirmClickListener(this));
	}
}

/*
 * Opens the city picker when the home address bar is tapped. The picker is started through the
 * fragment with request code 100, so its result arrives in HomePageFragment.onActivityResult,
 * which checks for that same code.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.SelectCityActivity;

class AddressClickListener implements View.OnClickListener {
    final HomePageFragment fragment;

    AddressClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fragment_home_address:// 城市选择
                intent = new Intent();
                intent.setClass(fragment.getActivity(), SelectCityActivity.class);
                fragment.startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }
}

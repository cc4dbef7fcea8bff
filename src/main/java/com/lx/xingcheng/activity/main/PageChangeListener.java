/*
 * Keeps the banner indicators in step with the pager. On each page change every button is
 * unchecked, then the one at the page index is checked, so page 3 checks the fourth button.
 */
package com.lx.xingcheng.activity.main;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomePageFragment fragment;
    PageChangeListener(HomePageFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (RadioButton buttom : fragment.tabButtons) {
            buttom.setChecked(false);
        }
        fragment.tabButtons.get(position).setChecked(true);
    }
}

/*
 * Opens the sliding menu when the avatar is tapped; a tap while the menu is already showing does
 * nothing.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

class MenuToggleListener implements View.OnClickListener {
    final HomePageFragment fragment;
    MenuToggleListener(HomePageFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (!fragment.slidingMenu.isMenuShowing())
            fragment.slidingMenu.showMenu();
    }
}

/*
 * Adds no members; it only retypes ViewPager's page change listener under this package's name.
 */
package com.lx.xingcheng.view;

import android.support.v4.view.ViewPager;

public abstract interface PageChangeCallback extends ViewPager.OnPageChangeListener
{
}

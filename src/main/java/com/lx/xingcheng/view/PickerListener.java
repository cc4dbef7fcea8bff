/*
 * Two callbacks, each receiving an item index and its text.
 */
package com.lx.xingcheng.view;

public abstract interface PickerListener
{
  public abstract void onItemChanged(int index, String text);

  public abstract void onItemSnapped(int index, String text);
}

/*
 * Receives the chosen value as an Object; the click listeners pass a Bundle, a YCity or a String.
 */
package com.lx.xingcheng.view;

public abstract interface ValueCallback
{
  public abstract void onValueSelected(Object value);
}

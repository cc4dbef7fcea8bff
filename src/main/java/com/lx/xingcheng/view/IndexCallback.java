/*
 * A single-method callback that receives an int index from its caller.
 */
package com.lx.xingcheng.view;

public abstract interface IndexCallback
{
  public abstract void onIndexSelected(int index);
}

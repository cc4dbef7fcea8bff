/*
 * A single-method callback that takes no arguments and returns nothing.
 */
package com.lx.xingcheng.view;

public abstract interface CompletionCallback
{
  public abstract void onComplete();
}

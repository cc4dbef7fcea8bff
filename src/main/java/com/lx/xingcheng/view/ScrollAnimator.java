/*
 * Animates a fling by calling picker.moveItems with a cumulative distance, signed by direction.
 * The distance grows by 10 px every 5 ms up to five item heights, then the last value goes to
 * finishScroll before settleSelection is called.
 */
package com.lx.xingcheng.view;

class ScrollAnimator
  implements Runnable
{
  final ScrollerNumberPicker picker;
  private final int direction;

  ScrollAnimator(ScrollerNumberPicker picker, int direction)
  {
    this.picker = picker;
    this.direction = direction;
  }

  @Override
  public void run()
  {
    int i;
    for (i = 0; i < this.picker.itemHeight * 5; i += 10)
    {
      try
      {
        Thread.sleep(5L);
      }
      catch (InterruptedException interruptedException)
      {
        interruptedException.printStackTrace();
      }
      this.picker.moveItems(this.direction > 0 ? i : i * -1);
    }
    ScrollerNumberPicker scrollerNumberPicker = this.picker;
    // With itemHeight 40 the loop sends 0..190 and exits at 200, so this recovers 190 or -190, the
    // last value sent.
    if (this.direction > 0)
      i -= 10;
    else
      i = i * -1 + 10;
    scrollerNumberPicker.finishScroll(i);
    this.picker.settleSelection();
  }
}

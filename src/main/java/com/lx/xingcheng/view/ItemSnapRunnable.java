/*
 * Moves every picker item one pixel at a time, signalling the picker's handler with message 1 and
 * sleeping 2 ms after each step. The sign of direction sets the way the items move, and its size
 * sets the number of steps. When the steps run out, it finds the first item near the center and,
 * if a listener is set, passes that item's index and text to it.
 */
package com.lx.xingcheng.view;

import android.os.Message;

import java.util.Iterator;

class ItemSnapRunnable
  implements Runnable
{
  final ScrollerNumberPicker picker;
  private final int direction;

  ItemSnapRunnable(ScrollerNumberPicker picker, int direction)
  {
    this.picker = picker;
    this.direction = direction;
  }

  @Override
  public void run()
  {
    int i = direction;
    if (direction <= 0)
    {
      i *= -1;
    }
    int k;
    if (direction > 0) k = 1; else k = -1;
    while (true)
    {
      // i is decremented before the check, so direction 3 gives two one-pixel steps, then a final
      // moveBy(0) that only clears each item's offset.
      i--;
      if (i <= 0)
      {
        for (Iterator iterator = this.picker.items.iterator(); iterator.hasNext();)
        {
          PickerItem pickerItem = (PickerItem)iterator.next();
          pickerItem.moveBy(i * k);
        }
        Message message = new Message();
        message.what = 1;
        picker.handler.sendMessage(message);
        try
        {
          Thread.sleep(2L);
        }
        catch (InterruptedException interruptedException)
        {
          interruptedException.printStackTrace();
        }
        // Report the first item that ended up in the center
        for (PickerItem pickerItem : this.picker.items)
        {
          if (!pickerItem.isNearCenter())
            continue;
          if (this.picker.listener != null)
            this.picker.listener.onItemSnapped(pickerItem.index, pickerItem.text);
          break;
        }
        return;
      }

      for (Iterator iterator = this.picker.items.iterator(); iterator.hasNext();)
      {
        PickerItem pickerItem = (PickerItem)iterator.next();
        pickerItem.moveBy(1 * k);
      }
      Message message = new Message();
      message.what = 1;
      picker.handler.sendMessage(message);
      try
      {
        Thread.sleep(2L);
      }
      catch (InterruptedException interruptedException)
      {
        interruptedException.printStackTrace();
      }
    }
  }
}

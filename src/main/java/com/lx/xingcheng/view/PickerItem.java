/*
 * Holds one row of a ScrollerNumberPicker and draws it. The row's drawn top is position + offset:
 * moveBy commits a shift to position and clears offset, while setOffset holds a temporary shift.
 * draw picks the colour and size of the text from how close that top is to the picker's vertical
 * center, and draws the text only when isVisible allows.
 */
package com.lx.xingcheng.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

class PickerItem
{
  private Paint paint;
  private Rect textBounds;
  final ScrollerNumberPicker picker;
  public int index;
  public String text;
  public int drawX;
  public int position;
  public int offset;

  public PickerItem(ScrollerNumberPicker picker)
  {
    this.picker = picker;
    this.index = 0;
    this.text = "";
    this.drawX = 0;
    this.position = 0;
    this.offset = 0;
  }

  public void draw(Canvas canvas)
  {
    if (this.paint == null)
    {
      this.paint = new Paint();
      this.paint.setAntiAlias(true);
    }
    if (this.textBounds == null)
      this.textBounds = new Rect();
    if (isNearCenter())
    {
      this.paint.setColor(this.picker.selectedTextColor);
      // Example: textSize 14, selectedTextSize 20, itemHeight 60 and center offset -15 give 14 + 6
      // × 0.75 = 18.5; at offset 0 the full selected size is used.
      float f1 = getCenterOffset();
      float f2 = f1;
      if (f1 <= 0.0F)
        f2 = -1.0F * f2;
      // Text grows toward the selected size as the item nears the center
      this.paint.setTextSize(this.picker.textSize + (this.picker.selectedTextSize - this.picker.textSize) * (1.0F - f2 / this.picker.itemHeight));
    }
    else
    {
      this.paint.setColor(this.picker.textColor);
      this.paint.setTextSize(this.picker.textSize);
    }
    this.paint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
    if (isVisible())
      canvas.drawText(this.text, this.drawX + this.picker.viewWidth / 2.0F - this.textBounds.width() / 2, this.position + this.offset + this.picker.itemHeight / 2 + this.textBounds.height() / 2, this.paint);
  }

  public boolean isNearCenter()
  {
    // The band is viewHeight/2 ± itemHeight/2, shrunk by 2 px at each end. The result is true when
    // the item's top, its bottom or the whole item overlaps the band. With viewHeight 300 and
    // itemHeight 60 the band is 122..178, so a top at 100 (bottom 160) counts.
    return ( (this.position + this.offset >= this.picker.viewHeight / 2.0F - this.picker.itemHeight / 2 + 2.0F)
             &&(this.position + this.offset <= this.picker.viewHeight / 2.0F + this.picker.itemHeight / 2 - 2.0F))
      ||        ( (this.position + this.offset + this.picker.itemHeight >= this.picker.viewHeight / 2.0F - this.picker.itemHeight / 2 + 2.0F)
                  &&(this.position + this.offset + this.picker.itemHeight <= this.picker.viewHeight / 2.0F + this.picker.itemHeight / 2 - 2.0F) ||   ( (this.position + this.offset <= this.picker.viewHeight / 2.0F - this.picker.itemHeight / 2 + 2.0F)
                                                                                                                                                           && (this.position + this.offset + this.picker.itemHeight >= this.picker.viewHeight / 2.0F + this.picker.itemHeight / 2 - 2.0F)));
  }

  public boolean isVisible()
  {
    // Reads textBounds, which draw creates, so draw must have run at least once before this is
    // called.
    return ( (this.position + this.offset <= this.picker.viewHeight)
             &&(this.position + this.offset + this.picker.itemHeight / 2 + this.textBounds.height() / 2 >= 0));
  }

  public void moveBy(int deta)
  {
    this.offset = 0;
    this.position += deta;
  }

  public void setOffset(int offset)
  {
    this.offset = offset;
  }
  
  public float getCenterOffset()
  {
	  // Zero when the top sits exactly where a centered row would start, and positive when the
	  // item is above that point.
	  return this.picker.viewHeight / 2.0F - this.picker.itemHeight / 2 - (this.position + this.offset);
  }
}

/*
 * Draws a scrolling list of string values with the centre slot marked by two lines and bands
 * painted over the top and bottom edges. setValues turns the strings into PickerItems spaced
 * itemHeight apart. Touch moves shift every item by the distance from the touch-down point. On
 * release, a short fast fling starts a ScrollAnimator thread, while any other release finishes the
 * scroll and settles the selection. Redraws come either from invalidate on the touch path or from
 * message 1 sent to the handler. The listener hears onItemChanged during drags and onItemSnapped
 * when an item settles.
 */
package com.lx.xingcheng.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.lx.xingcheng.ViewStyleable;

import java.util.ArrayList;

public class ScrollerNumberPicker
extends View {
  private Paint indicatorPaint;
  private boolean isTouching = false;
  /**
   * Rebuilt from values by buildItems; item i starts at i * itemHeight, so with itemHeight 32 the
   * third item sits at 64.
   */
  ArrayList<PickerItem> items = new ArrayList<>();
  private ArrayList<String> values = new ArrayList<>();
  private int moveThreshold = 100;
  private int indicatorColor = 0xFF000000;
  float textSize = 14.0F;
  float selectedTextSize = 22.0F;
  int itemHeight = 50;
  private int visibleCount = 5;
  int textColor = 0xFF000000;
  int selectedTextColor = 0xFFFF0000;
  private float gradientHeight = 52.0f;
  private boolean touchEnabled = true;
  private boolean snapToItem = false;


  private int touchDownY;
  private ScrollView parentScrollView;

  /**
   * While true, drawItems draws nothing, so a frame does not walk the list while it is being
   * cleared and refilled.
   */
  private boolean rebuilding = false;

  @SuppressLint({"HandlerLeak"})
  Handler handler = new PickerHandler(this);
  PickerListener listener;
  private long touchDownTime = 0;

  public ScrollerNumberPicker(Context context) {
    super(context);
    // Without attributes the field defaults apply: 5 * 50 gives a viewHeight of 250.
    this.viewHeight = (this.visibleCount * this.itemHeight);
    buildItems();
  }

  public ScrollerNumberPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
    buildItems();
  }

  public ScrollerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    buildItems();
  }

  /**
   * values starts empty, so the constructor call builds no items; items appear once setValues
   * supplies a list.
   */
  private void buildItems() {
    this.rebuilding = true;
    items.clear();
    for (int i = 0; i < values.size(); i++) {
      PickerItem item = new PickerItem(this);
      item.index = i;
      item.text = values.get(i);
      item.drawX = 0;
      item.position = (i * this.itemHeight);
      items.add(item);
    }
    this.rebuilding = false;
  }
  /**
   * The offset is the total distance from the ACTION_DOWN position, not a per-event delta.
   */
  private void scrollItems(int offset) {
    for (PickerItem item : items) {
      item.setOffset(offset);
    }
    invalidate();
  }

  /**
   * Sends message 1 to the handler instead of calling invalidate, so the redraw can be requested
   * from a thread other than the UI thread.
   */
  final void moveItems(int y)
  {
    for (PickerItem item : items) {
      item.setOffset(y);
    }
    Message message = new Message();
    message.what = 1;
    this.handler.sendMessage(message);
  }

  /**
   * For a downward drag (y > 0) the scan runs from the first item, otherwise from the last, and
   * the first near-centre item found supplies the settle offset and the snapped callback. If no
   * item is near the centre, yToSettle stays 0.
   */
  final void finishScroll(int y) {
    int yToSettle = 0;
    if (y > 0) {
      for (int i = 0; i < this.items.size(); i++) {
        if (this.items.get(i).isNearCenter()) {
          yToSettle = (int)this.items.get(i).getCenterOffset();
          if (this.listener != null) {
            this.listener.onItemSnapped(this.items.get(i).index, this.items.get(i).text);
          }
          break;
        }
      }
    } else {
      for (int i = this.items.size() - 1; i >= 0; i--) {
        if (this.items.get(i).isNearCenter()) {
          yToSettle = (int)this.items.get(i).getCenterOffset();
          if (this.listener != null) {
            this.listener.onItemSnapped(this.items.get(i).index, this.items.get(i).text);
          }

          break;
        }
      }
    }
    for (PickerItem item : items) {
      // Applies the release distance to every item before the settle animation starts.
      item.moveBy(y + 0);
    }
    settleToOffset(yToSettle);
    Message message = new Message();
    message.what = 1;
    this.handler.sendMessage(message);
  }

  /**
   * Starts a new thread for each call; the lock only covers starting it.
   */
  private synchronized void settleToOffset(int offset)
  {
    new Thread(new ItemSnapRunnable(this, offset)).start();
  }

  private void setOffsetAndRefresh(int offset)
  {
    for (PickerItem item : items) {
      item.moveBy(offset);
    }
    Message message = new Message();
    message.what = 1;
    this.handler.sendMessage(message);
  }

  private synchronized void smoothScrollBy(int offset) {
    new Thread(new ScrollAnimator(this, offset)).start();
  }

  /**
   * Reports each item whose isNearCenter holds, on every move event while dragging.
   */
  private void notifyValuesChanged() {
    if (this.listener != null)
      for (PickerItem item : items) {
        if (!item.isNearCenter())
          continue;
        this.listener.onItemChanged(item.index, item.text);
      }
  }

  /**
   * Runs only when snapToItem is enabled and there are items, and returns early if an item is
   * already near the centre.
   */
  final void settleSelection()
  {
    if ((this.items.size() == 0) || (!this.snapToItem)) {
      return;
    }
    // 已有项目处于中间位置时无需回弹
    for (PickerItem item : items) {
      if (item.isNearCenter())
        return;
    }
    // A negative offset on the first item moves everything by that amount; for example -40 shifts
    // all items by -40. Otherwise the last item's offset is used.
    int yToSettle = (int)this.items.get(0).getCenterOffset();
    if (yToSettle < 0)
      setOffsetAndRefresh(yToSettle);
    else {
      setOffsetAndRefresh((int)this.items.get(this.items.size() - 1).getCenterOffset());
    }
    // Reports the first item that is now near the centre, then stops.
    for (PickerItem item : items) {
      if (!item.isNearCenter())
        continue;
      if (this.listener != null) {
        this.listener.onItemSnapped(item.index, item.text);
      }
      return;
    }
  }

  private void readAttributes(Context context, AttributeSet attrs)
  {
    // The indices read below select entries of ViewStyleable.ScrollerNumberPicker. Their defaults
    // differ from the field initialisers: itemHeight 32 instead of 50, visibleCount 7 instead of
    // 5, gradientHeight 48 instead of 52.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewStyleable.ScrollerNumberPicker);

    this.itemHeight = ((int)typedArray.getDimension(4, 32.0f));
    this.textSize = typedArray.getDimension(1, 14.0f);
    this.selectedTextSize = typedArray.getDimension(3, 22.0f);
    this.visibleCount = typedArray.getInt(5, 7);
    this.textColor = typedArray.getColor(0, 0xFF000000);
    this.selectedTextColor = typedArray.getColor(2, 0xFFFF0000);
    this.indicatorColor = typedArray.getColor(6, 0xFF000000);
    this.gradientHeight = typedArray.getDimension(7, 48.0f);
    this.snapToItem = typedArray.getBoolean(8, false);
    this.touchEnabled = typedArray.getBoolean(9, true);
    typedArray.recycle();
    // viewHeight follows the styled values here. Example: 7 * 32 = 224.
    this.viewHeight = (this.visibleCount * this.itemHeight);
  }

  /**
   * Used as the drawing height for the indicator and the bottom band; it comes from visibleCount *
   * itemHeight, not from the measured height.
   */
  float viewHeight;
  float viewWidth;
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Draw order matters: the items go over the indicator lines, and the edge bands go over the
    // items.
    drawIndicator(canvas);
    drawItems(canvas);
    drawGradientMasks(canvas);
  }
  private synchronized void drawItems(Canvas canvas) {
	  if(!rebuilding) {
		  try{
			    for (PickerItem item : items)
	                item.draw(canvas);
		  }catch(Exception e){}
	  }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    this.viewWidth = getMeasuredWidth();
    if(this.viewWidth != 0) {
      // Height is forced to visibleCount * itemHeight once the measured width is non-zero.
      setMeasuredDimension(getMeasuredWidth(), this.visibleCount * this.itemHeight);
      this.viewWidth = getMeasuredWidth();
    }
  }

  /**
   * The Paint is created on the first draw and reused afterwards.
   */
  private void drawIndicator(Canvas canvas) {
    if (this.indicatorPaint == null) {
      this.indicatorPaint = new Paint();
      this.indicatorPaint.setColor(this.indicatorColor);
      this.indicatorPaint.setAntiAlias(true);
      this.indicatorPaint.setStrokeWidth(1.0f);
    }

    // The two lines sit 2 px inside the centre slot. With viewHeight 224 and itemHeight 32 they
    // fall at y = 112 - 16 + 2 = 98 and 112 + 16 - 2 = 126; itemHeight / 2 uses integer division.
    canvas.drawLine(0.0f, this.viewHeight /2.0f - this.itemHeight / 2 + 2.0f, this.viewWidth, this.viewHeight / 2.0f - this.itemHeight / 2 + 2.0f, this.indicatorPaint);
    
    canvas.drawLine(0.0f, this.viewHeight / 2.0f + this.itemHeight / 2 - 2.0f, this.viewWidth, this.viewHeight / 2.0f + this.itemHeight / 2 - 2.0f, this.indicatorPaint);
    
  }

  /**
   * Paints a band gradientHeight tall at the top and another at the bottom of viewHeight, building
   * a new shader and Paint for each band on every frame.
   */
  private void drawGradientMasks(Canvas canvas)
  {
    LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, this.gradientHeight, 15921906, 15921906, Shader.TileMode.MIRROR);

    Paint linearGradientPaint = new Paint();
    linearGradientPaint.setShader(linearGradient);
    canvas.drawRect(0.0f, 0.0f, this.viewWidth, this.gradientHeight, linearGradientPaint);
    LinearGradient linearGradientBottom = new LinearGradient(0.0f, this.viewHeight - this.gradientHeight, 0.0f, this.viewHeight, 15921906, 15921906, Shader.TileMode.MIRROR);

    Paint linearGradientBottomPaint = new Paint();
    linearGradientBottomPaint.setShader(linearGradientBottom);
    canvas.drawRect(0.0f, this.viewHeight - this.gradientHeight, this.viewWidth, this.viewHeight, linearGradientBottomPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A disabled picker still consumes every event, so nothing behind it receives the touch.
    if (!this.touchEnabled) {
      return true;
    }
    int y = (int)event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE:
        Log.d("ACTION_MOVE", "ACTION_MOVE");

        // Stops the ScrollView given to setParentScrollView from taking over the vertical drag.
        if(this.parentScrollView != null) {
          this.parentScrollView.requestDisallowInterceptTouchEvent(true);
        }
        scrollItems(y - this.touchDownY);


        notifyValuesChanged();
        break;

    // touchDownY is the baseline for every later move and for the release distance.
    case MotionEvent.ACTION_DOWN:
      this.isTouching = true;
      this.touchDownY = (int)event.getY();
      touchDownTime = System.currentTimeMillis();

      Log.d("ACTION_DOWN", "ACTION_DOWN");
      if (this.parentScrollView != null) {
        this.parentScrollView.requestDisallowInterceptTouchEvent(true);
      }
      break;

      case MotionEvent.ACTION_UP:
    	  // delta becomes the absolute distance. For example, down at 300 and up at 150 after 150
    	  // ms gives 150, which is above moveThreshold, so smoothScrollBy(-150) runs.
    	  int delta = y - this.touchDownY;
    	  if(delta <= 0){
    		  delta *= -1;
    	  }
          // A release within 200 ms after moving more than 100 px animates on a thread, which
          // settles when it ends; anything else finishes and settles at once.
          if ((System.currentTimeMillis() - touchDownTime) < this.clickTimeout && delta > moveThreshold) {
              smoothScrollBy(y - this.touchDownY);
          } else {
              finishScroll(y - this.touchDownY);
              settleSelection();
          }
          this.isTouching = false;
      break;
    }
    // Returning true keeps this view receiving the rest of the gesture.
    return true;
  }

  private long clickTimeout = 200;

  /**
   * Keeps the given list reference and rebuilds all items from it.
   */
  public void setValues(ArrayList<String> values) {
    this.values = values;
    buildItems();
  }

  /**
   * Returns -1 when no item is near the centre, including when the list is empty.
   */
  public int getSelectedIndex() {
    for (PickerItem item : items) {
      if (item.isNearCenter()) {
        return item.index;
      }
    }
    return -1;
  }

  /**
   * Returns an empty string in the same cases where getSelectedIndex returns -1.
   */
  public String getSelectedValue() {
    for (PickerItem item : items) {
      if (item.isNearCenter()) {
        return item.text;
      }
    }
    return "";
  }

  public void setTouchEnabled(boolean touchEnabled)
  {
    this.touchEnabled = touchEnabled;
  }

  public void setSelection(int index) {
    // Indexes at or beyond the item count are ignored.
    if (this.items.size() > index) {
      setOffsetAndRefresh((int)this.items.get(index).getCenterOffset());
    }
  }

  public void setOnNumberSelectedListener(PickerListener listener) {
    this.listener = listener;
  }

  public void setParentScrollView(ScrollView parentScrollView) {
    this.parentScrollView = parentScrollView;
  }
}

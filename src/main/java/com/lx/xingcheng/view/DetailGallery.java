/*
 * A Gallery in which every fling moves exactly one item, because the fling is replaced by a single
 * left or right D-pad key press.
 */
package com.lx.xingcheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 每次滑动只切换一项的Gallery
 */
public class DetailGallery extends Gallery {

    public DetailGallery(Context context)
    {
        super(context);
    }

    public DetailGallery(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DetailGallery(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * 是否向右划
     */
    private boolean isFlingRight(MotionEvent e1, MotionEvent e2)
    {
        return e2.getX() > e1.getX();
    }

    //按唯一手势响应滑动事件
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        int directKey;
        // A rightward fling sends DPAD_LEFT, which shows the previous item; any other fling sends
        // DPAD_RIGHT. Gallery's own fling scrolling never runs, since super.onFling is not called.
        if (isFlingRight(e1, e2)) {

            directKey = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            directKey = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        onKeyDown(directKey, null);

        return true;
    }

}

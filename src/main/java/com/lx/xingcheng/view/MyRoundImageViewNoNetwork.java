/*
 * Plain ImageView with rounded corners, drawn the same way as the network variant. The view's
 * bounds are stored in clipRect when its size changes. On each draw the image is rendered into an
 * off-screen ARGB bitmap, and a rounded rectangle is painted into a second bitmap. The image is
 * composited into that shape with SRC_IN, and the result is drawn to the screen before both
 * bitmaps are released. Each onDraw allocates and recycles both bitmaps and switches one Paint
 * between two transfer modes.
 */
package com.lx.xingcheng.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyRoundImageViewNoNetwork extends ImageView {
	/**
	 * The fill colour is irrelevant to the output; only its full alpha matters, since the mask
	 * decides which image pixels survive.
	 */
	private Paint paint=new Paint();
	private Canvas bitmapCanvas;
	private Canvas maskCanvas;
	private PorterDuffXfermode srcMode;
	private PorterDuffXfermode srcInMode;
	/**
	 * Radius in pixels for both axes of every corner.
	 */
	private float cornerRadius;  //圆角
	private RectF clipRect;
	public MyRoundImageViewNoNetwork(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xff888888);
		paint.setAntiAlias(true);
		bitmapCanvas = new Canvas();
        maskCanvas = new Canvas();
        srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        cornerRadius = 20;
	}
	 public MyRoundImageViewNoNetwork(Context context, AttributeSet attrs) {
		 super(context, attrs);
		 paint.setStyle(Paint.Style.FILL);
		 paint.setColor(0xff888888);
		 paint.setAntiAlias(true);
		 bitmapCanvas = new Canvas();
        maskCanvas = new Canvas();
        srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        cornerRadius = 20;
	 }
	 public MyRoundImageViewNoNetwork(Context context) {
		 super(context);
        //这三句设置画笔，填充方式，颜色，抗锯齿
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff888888);
        paint.setAntiAlias(true);
        //初始化
        bitmapCanvas = new Canvas();
        maskCanvas = new Canvas();
        srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        //圆角
        cornerRadius = 20;
    }
	 @Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new RectF is made on every size change, so the mask always matches the current width
		// and height.
		clipRect = new RectF(0,0,w,h);
	}
	 @Override
	 protected void onDraw(Canvas canvas) {
		 // Covers a draw that happens before any size change has been reported.
		 if(clipRect==null){
			 clipRect = new RectF(0,0,getWidth(),getHeight());
		 }
		 //内容层
	        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                   Bitmap.Config.ARGB_8888);
       // The content is drawn into an off-screen canvas rather than the real one, so it can be
       // masked before display; a zero-sized view makes createBitmap throw here.
       bitmapCanvas.setBitmap(bitmap);
       super.onDraw(bitmapCanvas);
       
       //遮罩层
       Bitmap maskBitmap = Bitmap.createBitmap(bitmap.getWidth(),
               bitmap.getHeight(), Bitmap.Config.ARGB_8888);
       maskCanvas.setBitmap(maskBitmap);
       
       //先画矩形背景
       paint.setXfermode(srcMode);
       // SRC replaces the empty destination with the rounded rectangle.
       maskCanvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, paint);
       //然后计算交集显示内容层
       paint.setXfermode(srcInMode);
       // SRC_IN keeps image pixels only inside the rectangle's coverage, so the corners come out
       // transparent.
       maskCanvas.drawBitmap(bitmap, 0, 0, paint);
	     
        // A null paint copies the masked bitmap as it is.
        canvas.drawBitmap(maskBitmap, 0, 0, null);
        maskBitmap.recycle();
        bitmap.recycle();
	 }
	 
}

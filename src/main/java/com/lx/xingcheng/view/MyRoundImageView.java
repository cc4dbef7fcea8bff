/*
 * Gives a Volley NetworkImageView rounded corners by drawing it off-screen and masking the result.
 * onSizeChanged records the full view bounds in clipRect. Each onDraw renders the parent's normal
 * output into a temporary bitmap and paints a rounded rectangle into a second bitmap. It then
 * composites the first bitmap into that shape and copies the result to the screen. The shared
 * Paint changes Xfermode between the two mask steps, so their order matters.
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

import com.android.volley.toolbox.NetworkImageView;

public class MyRoundImageView extends NetworkImageView {
	/**
	 * Only the alpha of this opaque grey fill affects the output, because SRC_IN keeps image
	 * pixels wherever the rounded rectangle has coverage; anti-aliasing softens the curved edges.
	 */
	private Paint paint=new Paint();
	private Canvas bitmapCanvas;
	private Canvas maskCanvas;
	private PorterDuffXfermode srcMode;
	private PorterDuffXfermode srcInMode;
	/**
	 * Corner radius in pixels, used for both x and y, so every corner is a quarter circle of
	 * radius 20.
	 */
	private float cornerRadius;  //圆角
	private RectF clipRect;
	public MyRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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
	 public MyRoundImageView(Context context, AttributeSet attrs) {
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
	 public MyRoundImageView(Context context) {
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
		// The mask covers the whole view, so only the four corners are cut away.
		clipRect = new RectF(0,0,w,h);
	}
	 @Override
	 protected void onDraw(Canvas canvas) {
		 // Fallback for a draw that arrives before onSizeChanged has set the bounds.
		 if(clipRect==null){
			 clipRect = new RectF(0,0,getWidth(),getHeight());
		 }
		 //内容层
	        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                   Bitmap.Config.ARGB_8888);
       // Bitmap.createBitmap throws on a zero width or height, so this path needs a view that has
       // been laid out with a non-empty size.
       bitmapCanvas.setBitmap(bitmap);
       super.onDraw(bitmapCanvas);
       
       //遮罩层
       Bitmap maskBitmap = Bitmap.createBitmap(bitmap.getWidth(),
               bitmap.getHeight(), Bitmap.Config.ARGB_8888);
       maskCanvas.setBitmap(maskBitmap);
       
       //先画矩形背景
       paint.setXfermode(srcMode);
       // SRC writes the rounded rectangle directly into the empty mask bitmap, leaving transparent
       // pixels outside the corners.
       maskCanvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, paint);
       //然后计算交集显示内容层
       paint.setXfermode(srcInMode);
       // SRC_IN keeps each image pixel only where the mask already has alpha, so the image takes
       // on the rounded outline.
       maskCanvas.drawBitmap(bitmap, 0, 0, paint);
	     
        canvas.drawBitmap(maskBitmap, 0, 0, null);
        // Both bitmaps are recycled at the end of every frame, so each onDraw allocates two new
        // full-size bitmaps.
        maskBitmap.recycle();
        bitmap.recycle();
	 }
	 
}

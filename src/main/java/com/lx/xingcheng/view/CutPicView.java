/*
 * A circular crop selector drawn over a bitmap. The source bitmap is drawn centred in the view,
 * and a dark overlay with a circular window marks the crop area. One finger drags the circle's
 * centre, and two fingers resize it by changing radius. setSourceBitmap must be called before the
 * first draw, because onDraw reads the bitmap's size on its first pass. getCroppedBitmap maps the
 * circle's bounding square from view to bitmap coordinates through offset and returns a new square
 * bitmap holding only the pixels inside the circle.
 */
package com.lx.xingcheng.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lx.xingcheng.utils.ScreenUtils;

@SuppressLint("DrawAllocation")
public class CutPicView extends View implements View.OnTouchListener {


	private Paint borderPaint;
	private Paint maskPaint;
	private Paint circlePaint;
	private Paint clearPaint;
	private Paint srcInPaint;
	private RectF viewRect;
	private RectF cropRectF;
	private Rect cropSrcRect;
	private Rect cropDstRect;
	private Point center;
	private Point offset;
	private float baseScale;
	private float lastFingerDistance;
	private Bitmap resultBitmap;
	private Bitmap sourceBitmap;
	private Bitmap screenBitmap;
	private Bitmap originalBitmap;
	private Canvas cropCanvas;
	private Canvas screenCanvas;
	private Paint cropPaint;
	private PointF lastTouch;
	private PointF downPoint;
	private PointF secondPointer;
	private boolean initialized;
	// 图片边框宽度
	private int strokeWidth;
	// 圆半径
	private int radius;
	// 图片宽高
	private int bitmapWidth, bitmapHeight;
	// 裁剪区域边长
	private int cropSize;
	private int touchMode;
	/**
	 * touchMode holds one of these two values: idleState drags the circle, and zoomState resizes
	 * it.
	 */
	private final int idleState = 0;
	private final int zoomState = 1;
	private boolean resetAnchor;
	private Context context;
	private int screenWidth;

	@SuppressWarnings("deprecation")
	public CutPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.screenWidth = ScreenUtils.getScreenWidth(this.context);
		this.init();
	}

	private void init() {
		radius = 100;
		strokeWidth = 4;
		// cropSize is the diameter, the side of the square the circle fits in.
		cropSize = radius * 2;
		borderPaint = new Paint();
		circlePaint = new Paint();
		maskPaint = new Paint();
		clearPaint = new Paint();
		srcInPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setARGB(0xFF, 0xFF, 0xE1, 0xFF);
		borderPaint.setStrokeWidth(strokeWidth);
		circlePaint.setStrokeWidth(radius);
		circlePaint.setAntiAlias(true);
		circlePaint.setARGB(0xFF, 0, 0, 0);
		maskPaint.setAntiAlias(true);
		maskPaint.setARGB(0xB9, 0, 0, 0);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
		srcInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		this.center = new Point();
		this.offset = new Point();
		this.lastTouch = new PointF();
		this.downPoint = new PointF();
		this.secondPointer = new PointF();
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// Must follow the creation of center and offset, which it reads; both are still (0, 0)
		// here, so the rectangles it builds sit around the view origin.
		this.initCropRect();
		this.setOnTouchListener(this);
		Log.i("##", "XXXXXXXXX");
	}

	private void initCropRect() {
		float left = ((float) center.x) - offset.x - radius;
		float top = ((float) center.y) - offset.y - radius;
		float bottom = top + ((float) cropSize);
		float right = left + ((float) cropSize);
		float cropWidth = cropSize;
		float cropHeight = cropSize;
		resultBitmap = Bitmap.createBitmap(cropSize, cropSize,Bitmap.Config.ARGB_8888);
		cropCanvas = new Canvas(resultBitmap);
		cropPaint = new Paint();
		cropSrcRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
		cropDstRect = new Rect(0, 0, (int) cropWidth, (int) cropHeight);
		cropRectF = new RectF(cropDstRect);
		cropPaint.setAntiAlias(true);
		cropPaint.setColor(Color.WHITE);
	}
	
	private void updateSrcRect() {
        // Maps the circle's bounding square from view to bitmap coordinates: center (540, 800),
        // offset (140, 500) and radius 100 give (300, 200, 500, 400) when cropSize is 200.
        // cropSize only changes in init and getCroppedBitmap.
        cropSrcRect.set(center.x - offset.x - radius, center.y - offset.y - radius,
        		(center.x - offset.x - radius) + cropSize,
        		(center.y - offset.y - radius) + cropSize);
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// On the first pass only, the overlay bitmap is sized to the view and the circle starts at
		// the view centre.
		if (screenBitmap == null) {
            originalBitmap = sourceBitmap;
            bitmapWidth = sourceBitmap.getWidth();
            bitmapHeight = sourceBitmap.getHeight();

            screenBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
            		Bitmap.Config.ARGB_8888);
            screenCanvas = new Canvas(screenBitmap);

            viewRect = new RectF(0, 0, getWidth(), getHeight());
            center.set(getWidth() / 2, getHeight() / 2);
        }
		
		this.updateSrcRect();
        screenCanvas.drawPaint(clearPaint);
        if (sourceBitmap != null) {
            if (!initialized) {
            	// Centres the bitmap once: a 1080 by 1600 view and an 800 by 600 bitmap give
            	// offset (140, 500).
            	offset.set((getWidth() - sourceBitmap.getWidth()) / 2,
                        (getHeight() - sourceBitmap.getHeight()) / 2);
                
                initialized = true;
            }
			canvas.drawBitmap(sourceBitmap, offset.x, offset.y, borderPaint);
        }
        
        canvas.drawCircle(center.x, center.y, radius, borderPaint);
        screenCanvas.drawCircle(center.x, center.y, radius, circlePaint);

        // The overlay is cleared, given an opaque circle, then covered by the translucent mask in
        // XOR mode, so the circle area ends up lighter than the rest of the overlay before it is
        // drawn over the picture.
        screenCanvas.drawRect(viewRect, maskPaint);

        canvas.drawBitmap(screenBitmap, null, viewRect, borderPaint);
        
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (sourceBitmap != null) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				touchMode = idleState;
				lastTouch.set(event.getX(), event.getY());
				downPoint.set(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				touchMode = zoomState;
				this.secondPointer.set(event.getX(), event.getY());
				this.lastFingerDistance = this.getFingerDistance(event);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				this.bitmapWidth = sourceBitmap.getWidth() ;
				this.bitmapHeight = sourceBitmap.getHeight();
				touchMode = idleState;
				// Moves in zoom mode never update lastTouch, so the next drag move re-anchors it
				// first; otherwise the circle would jump by the whole distance travelled since the
				// anchor was last set.
				resetAnchor = true;
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchMode == idleState) {
					if (resetAnchor) {
						lastTouch.set(event.getX(), event.getY());
						resetAnchor = false;
					}
					center.x += (int) (event.getX() - lastTouch.x);
                    center.y += (int) (event.getY() - lastTouch.y);
					lastTouch.set(event.getX(), event.getY());
				} else if (touchMode == zoomState) {
					float newFingerDistance = this.getFingerDistance(event);
					float difference = newFingerDistance - this.lastFingerDistance;
					// Changes under 10 px are ignored. A spread from 200 to 240 px adds 20 to
					// radius, which is then held between 25 and half the screen width.
					if (difference > 10 || difference < -10) {
						radius += difference / 2;
						if (radius <= 25)
							radius = 25;
						else if (radius >= screenWidth / 2)
							radius = screenWidth / 2;
						this.lastFingerDistance = newFingerDistance;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				break;
			default:
				// Other actions, such as ACTION_CANCEL, rebuild the crop rectangles and the result
				// bitmap.
				this.initCropRect();
				break;
			}
			this.requestLayout();
			this.invalidate();
		}
		// Returning true keeps the rest of the gesture coming to this listener.
		return true;
	}
	
	/**
     * 设置图片
     */
    public void setSourceBitmap(Bitmap bitmap) {
        Log.i("set", "start");
        this.sourceBitmap = bitmap;
        Log.i("set", "end");
    }

    /**
     * 获取裁剪的图片
     */
    public Bitmap getCroppedBitmap() {
    	// Everything is recomputed from the current radius, center and offset, and each call
    	// returns a new bitmap.
    	cropSize = radius * 2;
    	
    	float left = ((float) center.x) - offset.x - radius;
		float top = ((float) center.y) - offset.y - radius;
		float bottom = top + ((float) cropSize);
		float right = left + ((float) cropSize);
		float cropWidth = cropSize;
		float cropHeight = cropSize;
		cropSrcRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
		cropDstRect = new Rect(0, 0, (int) cropWidth, (int) cropHeight);
		cropRectF = new RectF(cropDstRect);
		
		resultBitmap = Bitmap.createBitmap(cropSize, cropSize,Bitmap.Config.ARGB_8888);
		cropCanvas.setBitmap(resultBitmap);
		cropPaint.setXfermode(null);
		// A round rect whose corner radius is half its side is a filled circle; SRC_IN then keeps
		// only the source pixels that land on it.
		cropCanvas.drawRoundRect(cropRectF, radius, radius, cropPaint);
		// The SRC_IN mode stays on cropPaint until the next call clears it before the circle.
		cropPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		cropCanvas.drawBitmap(sourceBitmap, cropSrcRect, cropDstRect, cropPaint);
        
        return resultBitmap;
    }

	private float getFingerDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// Straight-line distance between the first two pointers: dx 30 and dy 40 give 50.
		return (float) Math.sqrt((x * x + y * y));
	}
}

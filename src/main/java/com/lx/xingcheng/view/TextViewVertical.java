/*
 * Lays text out in vertical columns that run from right to left, up to a fixed height of 176 dp.
 * updateLayout measures one column width and the line height, counts the columns the text needs,
 * and resizes the view to columnWidth times that count. onDraw optionally draws a crop of a
 * background bitmap, then places each character in turn. A new column starts at a newline or when
 * the next character would pass maxHeight. setText triggers the re-layout, and onMeasure runs it
 * on the first measure if it has not run yet.
 */
package com.lx.xingcheng.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.utils.DensityUtils;

public class TextViewVertical extends View{
	private float textSize = 24;
	private int lineCount = 0;// 行数
	private int columnWidth = 0;// 一列的宽度
	private int totalWidth = 0;// 总宽度
	private int maxHeight = 0;// 数据默认高度
	private int lineHeight = 0;// 字体就是行高
	private int textLength = 0;// 总共文字数量
	private int lastMeasuredWidth = 0;
	private int drawY = 0;
	private int columnX = 0;// 字体X坐标
	private String text = "";// 文本框的文本
	private Paint textPaint;
	private Handler handler = null;
	/**
	 * Read once while the view is constructed; a background set later is not seen here.
	 */
	BitmapDrawable background = (BitmapDrawable) this.getBackground();
	
	private Matrix matrix;

	/**
	 * Passes defStyleAttr 0 on, as View's own two-argument constructor does.
	 */
	public TextViewVertical(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextViewVertical(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.maxHeight = DateUtils.dp2px(context, 176.0f);
		this.matrix = new Matrix();
		this.textPaint = new Paint();
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		this.textPaint.setAntiAlias(true); // 防锯齿
		this.textPaint.setColor(Color.BLACK);
		this.textSize = DensityUtils.sp2px(context, 10.0f);
	}

	/**
	 * Re-lays out at once, since maxHeight is set in the constructor.
	 */
	public final void setText(String text) {
		this.text = text;
		this.textLength = this.text.length();
		if (maxHeight > 0) {
			updateLayout();
		}
	}

	
	public final void setTextColor(int color) {
		this.textPaint.setColor(color);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(background != null){
			// Cuts totalWidth x maxHeight from the top-left of the background bitmap, with the
			// width limited to the bitmap's width.
			Bitmap mMask = Bitmap.createBitmap(background.getBitmap(), 0, 0, Math.min(totalWidth, background.getBitmap().getWidth()), maxHeight); // 截去矩形下层图像中的一块矩形图像
			
	        canvas.drawBitmap(mMask, matrix, textPaint); // 画出截去矩形内的图像
		}
		
		drawVertical(canvas, text);
	}

	/**
	 * Starts at the rightmost column and moves each character down by lineHeight - 4. On overflow
	 * it shifts one column left and repeats the same character through charIndex--. For example,
	 * with lineHeight 30 the first character lands at y = 13 + 26 = 39.
	 */
	private void drawVertical(Canvas canvas, String string) {
		drawY = lineHeight / 2 - 2;// Y坐标
		columnX = totalWidth - columnWidth;// X坐标
		for (int charIndex = 0; charIndex < textLength; charIndex++) {
			char c = string.charAt(charIndex);
			if (c == '\n') {// 如果遇到换行就换行
				columnX -= columnWidth;
				// After a newline y restarts at 0, not at the lineHeight / 2 - 2 used at the top
				// of a column.
				drawY = 0;
			} else {
				drawY += lineHeight - 4;
				if (drawY > maxHeight - lineHeight) {// 是否超过本列的高度
					columnX -= columnWidth;
					charIndex--;
					drawY = lineHeight / 2 - 2;
				} else {
					canvas.drawText(String.valueOf(c), columnX, drawY, textPaint);
				}
			}
		}
	}

	private void updateLayout() {
		textPaint.setTextSize(textSize);
		// The column width is measured once from the glyph "正": a width of 20 gives ceil(20 * 1.1
		// + 10) = 32.
		if (columnWidth == 0) {
			float[] widths = new float[1];
			textPaint.getTextWidths("正", widths);
			columnWidth = (int) (Math.ceil(widths[0] * 1.1 + 10));
		}
		// 得到行高
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		lineHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top);
		lineCount = 0;
		
		int drawY = 0;
		// Counts columns using the same break rules as drawVertical, stepping by a full lineHeight
		// per character.
		for (int charIndex = 0; charIndex < textLength; charIndex++) {
			char c = text.charAt(charIndex);
			if (c == '\n') {// 如果遇到换行就换行
				lineCount++;
				drawY = 0;
			} else {
				drawY += lineHeight;
				if (drawY > maxHeight - lineHeight) {// 是否超过本列的高度
					lineCount++;
					charIndex--;
					drawY = 0;
				} else if (charIndex == textLength - 1) {
					lineCount++;
				}
			}
		}
		// One extra column is always added. Text "ab" that fits in one column counts 1 at its last
		// character, then 2 here, so totalWidth is 2 * columnWidth; empty text gives a width of
		// one column.
		lineCount++;
		totalWidth = columnWidth * lineCount;
		// Measures and lays out directly, so the new width takes effect without waiting for a
		// layout pass.
		measure(totalWidth, getHeight());
		layout(getLeft(), getTop(), getLeft() + totalWidth, getBottom());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the size is always totalWidth by maxHeight.
		if (totalWidth == 0) {
			updateLayout();
		}

		setMeasuredDimension(totalWidth, maxHeight);
		// Signals the handler, when one is present, only when the width differs from the last one
		// recorded.
		if (lastMeasuredWidth != getWidth()) {
			lastMeasuredWidth = getWidth();
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}
		}
	}
}

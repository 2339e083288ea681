package com.quatatec.tour.merchant.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.scan.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the scan hint text.
 */
public final class ViewfinderView extends View {

	/**
	 * Static, so every new instance overwrites it with its own display density. It scales the
	 * corner thickness, the hint text size and the text offset.
	 */
	private static float density;
	
	public static boolean enabled = true;

	private int tapCount;
	
	private final int maskColor;
	private final int resultColor;

	private final int pointColor;
	
	/**
	 * Thickness of each corner mark, 3 dp; at density 2.0 this is 6 px. The other arm of each mark
	 * is a fixed 10 px.
	 */
	private int cornerOffset;

	/**
	 * The scan line is placed at the frame top only on the first draw that has a framing rect.
	 * Later frames keep its animated position.
	 */
	boolean initialized;

	private int scanLineY, frameBottom;

	private Bitmap resultBitmap;
	
    private Paint paint;
    
	private Collection<ResultPoint> possiblePoints;
	private Collection<ResultPoint> lastPoints;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		density = context.getResources().getDisplayMetrics().density;
		
		cornerOffset= (int)(3 * density);
		
		paint = new Paint();
		
		Resources resources = getResources();

		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);

		pointColor = resources.getColor(R.color.possible_result_points);
		possiblePoints = new HashSet<ResultPoint>(5);
	}

	/**
	 * Drops the result image and repaints, so the mask colour and scanning animation come back.
	 */
	public final void clearResultImage() {
		resultBitmap = null;
		invalidate();
	}

	/**
	 * A point of interest in the image has been found.
	 *
	 * @param point a point of interest in the image
	 */
	public final void addPossiblePoint(ResultPoint point) {
		// Points collected here are drawn on the next frame and then cleared.
		possiblePoints.add(point);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// With no framing rect nothing is drawn and no further repaint is scheduled here.
		Rect frame = CameraManager.get().getFramingRect();
		if (frame == null) {
			return;
		}
		touchLeft = frame.left;
		touchTop = frame.top;
		touchWidth = frame.width();
		touchHeight = frame.height();
		
		if (!initialized) {
			initialized = true;
			scanLineY = frame.top;
			frameBottom = frame.bottom;
		}
			
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(0xFF);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {

			// 绘制4个角
			paint.setColor(Color.YELLOW);// 黄色
			canvas.drawRect(frame.left, frame.top, frame.left + cornerOffset, frame.top + 10, paint);
			canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top + cornerOffset, paint);
			canvas.drawRect(frame.right - cornerOffset, frame.top, frame.right, frame.top + 10, paint);
			canvas.drawRect(frame.right - 10, frame.top, frame.right, frame.top + cornerOffset, paint);
			canvas.drawRect(frame.left, frame.bottom - 10, frame.left + cornerOffset, frame.bottom, paint);
			canvas.drawRect(frame.left, frame.bottom - cornerOffset, frame.left + 10, frame.bottom, paint);
			canvas.drawRect(frame.right - cornerOffset, frame.bottom - 10, frame.right, frame.bottom, paint);
			canvas.drawRect(frame.right - 10, frame.bottom - cornerOffset, frame.right, frame.bottom, paint);

			//绘制扫描线
			scanLineY += 5; // scanMovingSpeed
			if (scanLineY >= frame.bottom) {
				scanLineY = frame.top;
			}

			Rect scanLineRect = new Rect();
			scanLineRect.left = frame.left;
			scanLineRect.right = frame.right;
			scanLineRect.top = scanLineY;
			scanLineRect.bottom = scanLineY + 2;
			canvas.drawBitmap(((BitmapDrawable) (getResources().getDrawable(R.drawable.scan_line))).getBitmap(), null, scanLineRect, paint);
			
			paint.setColor(Color.WHITE);// 白色字体
			paint.setTextSize(16.0f * density);
			// setColor also resets alpha, so alpha must be set after it; the hint text is drawn at
			// alpha 0x40.
			paint.setAlpha(0x40);
			paint.setTypeface(Typeface.create("System", Typeface.BOLD));
			// The text baseline sits 30 dp below the frame, e.g. 60 px at density 2.0.
			canvas.drawText(getResources().getString(R.string.scan_text), frame.left, (float) frame.bottom + 30 * density, paint);
			
			// Points found since the last frame are drawn large and opaque, then kept one more
			// frame as small half-transparent dots. A fresh set takes new points meanwhile.
			// Coordinates are offset by the frame's top-left corner.
			Collection<ResultPoint> currentPossible = possiblePoints;
			Collection<ResultPoint> currentLast = lastPoints;
			if (currentPossible.isEmpty()) {
				lastPoints = null;
			} else {
				possiblePoints = new HashSet<ResultPoint>(5);
				lastPoints = currentPossible;
				paint.setAlpha(0xFF);
				paint.setColor(pointColor);;
				for (ResultPoint point : currentPossible) {
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
				}
			}
			if (currentLast != null) {
				paint.setColor(pointColor);
				paint.setAlpha(0x7F);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
				}
			}

			// Request another update at the animation interval, but only repaint the framing rectangle, not the entire viewfinder mask.
			postInvalidateDelayed(10L,frame.left,frame.top,frame.right,frame.bottom);
		}
	}

 /**
  * A DOWN event inside this rectangle, the framing rect of the last draw, toggles the light.
  */
 private float touchLeft;

 private float touchTop;

 private int touchWidth;

 private int touchHeight;

	/**
	 * Even tap counts open the light and odd ones close it. Returning false on DOWN means the rest
	 * of that gesture is not delivered here.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event){
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (touchLeft <= event.getX() && event.getX() <= this.touchLeft + this.touchWidth) {
					if ((event.getY() >= this.touchTop) && (event.getY() <= this.touchTop + this.touchHeight)) {
						if (this.tapCount % 2== 0) {
							CameraManager.get().openLight();
						}else{
							CameraManager.get().closeLight();
						}
						tapCount++;
					}
				}
				return false;
			default:
				return true;
		}
	}

}

/*
 * Lets the user pinch-zoom, drag and fling the picture of an ImageView by setting its image
 * matrix. Touches go from onTouch to a ZoomGestureDetector whose listener is this object, so
 * gestures come back through the TransformCallback methods onZoom, onPan and onTransform. Each
 * change goes into suppMatrix, is pulled back into the view by checkAndDisplayMatrix and is drawn
 * as baseMatrix followed by suppMatrix. updateBaseMatrix places the drawable by scaleType and
 * drops any zoom; it runs on construction, on update(), on a new scale type and when a layout
 * reports a new view size. A fling is an OverScroller stepped by FlingRunnable on the view's
 * message queue until it ends or is cancelled.
 */
package com.quatatec.tour.merchant.tools;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.OverScroller;

/**
 * Zoom, pan and fling of an ImageView through its image matrix. The picture is first placed by
 * the scale type (base matrix); pinches, drags and flings then move it (supp matrix), kept
 * between MIN_SCALE and MAX_SCALE and inside the view.
 */
public class PhotoViewAttacher implements TransformCallback, View.OnTouchListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Limits for the scale of suppMatrix, on top of the base placement: 1.0 is the picture as the
	 * scale type places it, 3.0 is three times that.
	 */
	static final float MIN_SCALE = 1.0f;
	static final float MAX_SCALE = 3.0f;

	private final ImageView imageView;
	private final GestureDetectorBase zoomDetector;
	private final GestureDetector longPressDetector;
	private final FlingRunnable fling;

	/**
	 * baseMatrix holds the placement by scale type and suppMatrix the user's zoom and pan; the
	 * next four fields are scratch objects reused on every call, so a returned drawMatrix or
	 * displayRect changes at the next call.
	 */
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];

	private ScaleType scaleType = ScaleType.FIT_CENTER;
	private View.OnLongClickListener longClickListener;
	/**
	 * observing keeps observe() from adding the layout listener twice; lastWidth and lastHeight
	 * hold the view size at the last placement.
	 */
	private boolean observing;
	private int lastWidth, lastHeight;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		// PhotoView has set MATRIX itself; its setScaleType would come back here half-built.
		if (!(imageView instanceof PhotoView)) {
			// MATRIX makes the ImageView draw with the matrix passed to setImageMatrix, which all
			// placement here depends on.
			imageView.setScaleType(ScaleType.MATRIX);
		}
		imageView.setOnTouchListener(this);
		observe();

		zoomDetector = new ZoomGestureDetector(imageView.getContext());
		zoomDetector.listener = this;
		longPressDetector = new GestureDetector(imageView.getContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public void onLongPress(MotionEvent e) {
						if (longClickListener != null) {
							longClickListener.onLongClick(PhotoViewAttacher.this.imageView);
						}
					}
				});
		// fling has to exist before update(), because updateBaseMatrix cancels it.
		fling = new FlingRunnable();
		update();
	}

	public ScaleType getScaleType() {
		return scaleType;
	}

	/**
	 * MATRIX is the attacher's own working mode, so it is ignored.
	 */
	public void setScaleType(ScaleType scaleType) {
		// Setting the current type again does nothing; a different one places the picture again
		// and resets the zoom.
		if (scaleType != null && scaleType != ScaleType.MATRIX && scaleType != this.scaleType) {
			this.scaleType = scaleType;
			update();
		}
	}

	public void setOnLongClickListener(View.OnLongClickListener listener) {
		longClickListener = listener;
	}

	/**
	 * Places a new drawable by the scale type and drops the zoom.
	 */
	public void update() {
		observe();
		updateBaseMatrix(imageView.getDrawable());
	}

	/**
	 * Stops a running fling and the layout watch; update() starts the watch again.
	 */
	public void detach() {
		fling.cancel();
		ViewTreeObserver observer = imageView.getViewTreeObserver();
		if (observer != null && observer.isAlive()) {
			observer.removeGlobalOnLayoutListener(this);
		}
		// Cleared so that the next observe() registers the listener again.
		observing = false;
	}

	@Override
	public void onGlobalLayout() {
		// A new size places the picture again.
		if (imageView.getWidth() != lastWidth || imageView.getHeight() != lastHeight) {
			// The zoom is lost on such a change, since updateBaseMatrix resets suppMatrix.
			updateBaseMatrix(imageView.getDrawable());
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (imageView.getDrawable() == null) {
			// Returning false leaves the touch to the view when there is no picture to move.
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			fling.cancel();
			// A zoomed picture keeps the drag from a parent pager.
			ViewParent parent = v.getParent();
			if (parent != null && getScale() > MIN_SCALE) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		// The long-press detector sees every event as well, so a long press still fires while
		// zooming is possible; only the zoom detector's answer decides whether the touch is
		// consumed.
		longPressDetector.onTouchEvent(ev);
		return zoomDetector.onTouchEvent(ev);
	}

	@Override
	public void onPan(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		checkAndDisplayMatrix();
	}

	@Override
	public void onTransform(float startX, float startY, float velocityX, float velocityY) {
		// Only the velocity is used, rounded to ints for the OverScroller; the start point comes
		// from the current display rect.
		fling.start(Math.round(velocityX), Math.round(velocityY));
	}

	@Override
	public void onZoom(float scaleFactor, float focusX, float focusY) {
		float scale = getScale();
		// Worked example: scale 2.5 with factor 1.5 asks for 3.75, clamped to 3.0, so the matrix
		// is scaled by 3.0 / 2.5 = 1.2 around the focus point.
		float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
		suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
		checkAndDisplayMatrix();
	}

	final float getScale() {
		suppMatrix.getValues(matrixValues);
		// The scale is the length of the matrix's first column, which stays correct if the matrix
		// holds a rotation; a pure scale of 2 gives sqrt(4 + 0) = 2.
		return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
				+ matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
	}

	private void observe() {
		if (!observing) {
			ViewTreeObserver observer = imageView.getViewTreeObserver();
			// A dead observer is skipped and observing stays false, so a later call tries again.
			if (observer != null && observer.isAlive()) {
				observer.addOnGlobalLayoutListener(this);
				observing = true;
			}
		}
	}

	private int getViewWidth() {
		return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
	}

	private int getViewHeight() {
		return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
	}

	private Matrix getDrawMatrix() {
		drawMatrix.set(baseMatrix);
		// postConcat applies suppMatrix after baseMatrix, so pans and zooms act in view
		// coordinates on the already placed picture.
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	/**
	 * Bounds of the drawn picture in view coordinates, or null without a drawable.
	 */
	private RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getDrawMatrix().mapRect(displayRect);
		return displayRect;
	}

	private void updateBaseMatrix(Drawable d) {
		// Remembering the size here is what lets onGlobalLayout skip layouts that did not resize
		// the view.
		lastWidth = imageView.getWidth();
		lastHeight = imageView.getHeight();
		float viewWidth = getViewWidth();
		float viewHeight = getViewHeight();
		baseMatrix.reset();
		// Without a drawable, or with a zero or negative size on either side, baseMatrix stays the
		// identity.
		if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0
				&& d.getIntrinsicHeight() > 0) {
			int dWidth = d.getIntrinsicWidth();
			int dHeight = d.getIntrinsicHeight();
			float widthScale = viewWidth / dWidth;
			float heightScale = viewHeight / dHeight;
			if (scaleType == ScaleType.CENTER) {
				baseMatrix.postTranslate((viewWidth - dWidth) / 2f, (viewHeight - dHeight) / 2f);
			} else if (scaleType == ScaleType.CENTER_CROP || scaleType == ScaleType.CENTER_INSIDE) {
				// Example for a 1000 x 500 view and a 2000 x 500 drawable: CENTER_CROP takes
				// max(0.5, 1) = 1 and shifts by -500 on x; CENTER_INSIDE takes min(1, 0.5) = 0.5
				// and shifts by 125 on y.
				float scale = scaleType == ScaleType.CENTER_CROP ? Math.max(widthScale, heightScale)
						: Math.min(1.0f, Math.min(widthScale, heightScale));
				baseMatrix.postScale(scale, scale);
				baseMatrix.postTranslate((viewWidth - dWidth * scale) / 2f, (viewHeight - dHeight * scale) / 2f);
			} else {
				Matrix.ScaleToFit fit = Matrix.ScaleToFit.CENTER;
				if (scaleType == ScaleType.FIT_START) {
					fit = Matrix.ScaleToFit.START;
				} else if (scaleType == ScaleType.FIT_END) {
					fit = Matrix.ScaleToFit.END;
				} else if (scaleType == ScaleType.FIT_XY) {
					fit = Matrix.ScaleToFit.FILL;
				}
				// FIT_CENTER and every other type not handled above arrive here with
				// ScaleToFit.CENTER.
				baseMatrix.setRectToRect(new RectF(0, 0, dWidth, dHeight),
						new RectF(0, 0, viewWidth, viewHeight), fit);
			}
		}
		// A running fling and all zoom and pan are dropped, so a new drawable or size starts at
		// scale 1.0.
		fling.cancel();
		suppMatrix.reset();
		imageView.setImageMatrix(getDrawMatrix());
	}

	/**
	 * Keeps the picture inside the view (centred on an axis where it is smaller) and shows it.
	 */
	private void checkAndDisplayMatrix() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		float viewWidth = getViewWidth();
		float viewHeight = getViewHeight();
		float dx = 0, dy = 0;
		// Example: in a 500 high view a 250 high picture with top 0 gets dy 125 to centre it; a
		// 1000 high one with top 40 gets dy -40 so no gap shows above it.
		if (rect.height() <= viewHeight) {
			dy = (viewHeight - rect.height()) / 2f - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < viewHeight) {
			dy = viewHeight - rect.bottom;
		}
		if (rect.width() <= viewWidth) {
			dx = (viewWidth - rect.width()) / 2f - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < viewWidth) {
			dx = viewWidth - rect.right;
		}
		suppMatrix.postTranslate(dx, dy);
		imageView.setImageMatrix(getDrawMatrix());
	}

	/**
	 * Moves the picture on after a fling, one frame at a time.
	 */
	private class FlingRunnable implements Runnable {

		private final OverScroller scroller = new OverScroller(imageView.getContext());
		private int currentX, currentY;

		// Velocities come reversed from DragFlingDetector, so they move the scroll offset.
		void start(int velocityX, int velocityY) {
			RectF rect = getDisplayRect();
			if (rect == null) {
				return;
			}
			int viewWidth = getViewWidth();
			int viewHeight = getViewHeight();
			// The offset is how far the picture's left and top lie beyond the view's edges: with
			// left -300 and width 2000 in a 1000 wide view, startX is 300 and the range is 0 to
			// 1000.
			int startX = Math.round(-rect.left);
			int startY = Math.round(-rect.top);
			// On an axis where the picture fits, min and max equal the start, so the scroller
			// cannot move it there.
			int minX = startX, maxX = startX, minY = startY, maxY = startY;
			if (viewWidth < rect.width()) {
				minX = 0;
				maxX = Math.round(rect.width() - viewWidth);
			}
			if (viewHeight < rect.height()) {
				minY = 0;
				maxY = Math.round(rect.height() - viewHeight);
			}
			currentX = startX;
			currentY = startY;
			// When the picture fits on both axes nothing is posted and no fling runs.
			if (minX != maxX || minY != maxY) {
				scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
				imageView.post(this);
			}
		}

		void cancel() {
			scroller.forceFinished(true);
			imageView.removeCallbacks(this);
		}

		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				int newX = scroller.getCurrX();
				int newY = scroller.getCurrY();
				// The picture moves against the growing offset: currX going from 300 to 320
				// translates by -20.
				suppMatrix.postTranslate(currentX - newX, currentY - newY);
				checkAndDisplayMatrix();
				currentX = newX;
				currentY = newY;
				// Roughly one frame at 60 per second; the loop stops once computeScrollOffset
				// reports the scroll finished.
				imageView.postDelayed(this, 16);
			}
		}
	}
}

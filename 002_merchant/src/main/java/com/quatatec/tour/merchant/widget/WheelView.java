package com.quatatec.tour.merchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.quatatec.tour.merchant.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical picker showing the adapter's items, the current one in the middle. A
 * drag or fling scrolls it, a tap above or below the middle steps one item. Each change of the
 * current item by touch is told to the listeners.
 */
public class WheelView extends View {
    
    /** Rows shown at once, the current one in the middle. */
    private static final int VISIBLE_ITEMS = 5;
    
    private ArrayWheelAdapter adapter;
    
    private int currentItem = 0;
    
    /** How far the items are dragged from their rest position, in px (down is positive). */
    private int scrollOffset = 0;
    
    private final int itemHeight;
    
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    private final Paint linePaint = new Paint();
    
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    
    private final Scroller scroller;
    
    private VelocityTracker velocityTracker;
    
    private float downY, lastY;
    
    private int lastScrollerY;
    
    private boolean dragging;
    
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
    }
    
    /**
     * Shows these items. The current item stays, moved into the new range if needed.
     */
    public void setViewAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        prepareItems();
    }
    
    /**
     * Stops any scroll, puts the items at rest and draws them again.
     */
    public void prepareItems() {
        scroller.forceFinished(true);
        scrollOffset = 0;
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        requestLayout();
        invalidate();
    }
    
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }
    
    public int getCurrentItem() {
        return currentItem;
    }
    
    /**
     * Back to the first item without telling the listeners (the caller updates what depends on
     * it itself).
     */
    public void resetCurrentItem() {
        currentItem = 0;
        prepareItems();
    }
    
    private int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }
    
    private void setCurrentItem(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }
    
    /**
     * Moves the items by dy px. Passing half an item makes the next one current; at either end
     * the items do not move further.
     */
    private void scrollItems(int dy) {
        scrollOffset += dy;
        while (scrollOffset > itemHeight / 2 && currentItem > 0) {
            scrollOffset -= itemHeight;
            setCurrentItem(currentItem - 1);
        }
        while (scrollOffset < -itemHeight / 2 && currentItem < getItemsCount() - 1) {
            scrollOffset += itemHeight;
            setCurrentItem(currentItem + 1);
        }
        if ((currentItem <= 0 && scrollOffset > 0)
                || (currentItem >= getItemsCount() - 1 && scrollOffset < 0)) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        // 中间选中区域的上下两条线
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        
        float textShift = (textPaint.descent() + textPaint.ascent()) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= getItemsCount()) {
                continue;
            }
            textPaint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f,
                    centerY + i * itemHeight + scrollOffset - textShift, textPaint);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            scroller.forceFinished(true);
            downY = lastY = event.getY();
            dragging = false;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = true;
            }
            if (dragging) {
                scrollItems((int) (event.getY() - lastY));
                lastY = event.getY();
            }
            break;
        case MotionEvent.ACTION_UP:
            if (!dragging) {
                // 点击中间上方或下方, 移动一项
                int centerY = getHeight() / 2;
                if (event.getY() < centerY - itemHeight / 2 && currentItem > 0) {
                    setCurrentItem(currentItem - 1);
                } else if (event.getY() > centerY + itemHeight / 2 && currentItem < getItemsCount() - 1) {
                    setCurrentItem(currentItem + 1);
                }
                scrollOffset = 0;
                invalidate();
            } else {
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    lastScrollerY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                } else {
                    scrollOffset = 0;
                }
                invalidate();
            }
            velocityTracker.recycle();
            velocityTracker = null;
            break;
        case MotionEvent.ACTION_CANCEL:
            scrollOffset = 0;
            invalidate();
            velocityTracker.recycle();
            velocityTracker = null;
            break;
        default:
            break;
        }
        return true;
    }
    
    /**
     * Runs a fling; when it ends the items come to rest on the current one.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollItems(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                scrollOffset = 0;
            }
            invalidate();
        }
    }
}

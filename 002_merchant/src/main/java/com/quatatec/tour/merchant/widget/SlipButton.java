/*
 * A two-state slide switch drawn from three bitmaps: two track images and a thumb. onTouch updates
 * touching, checked and the finger position and then invalidates; onDraw reads that state to
 * choose the track image and place the thumb. While a finger is down, the thumb follows it. After
 * release, the thumb snaps to one end, depending on which half of the track the finger left.
 */
package com.quatatec.tour.merchant.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.quatatec.tour.merchant.R;

/**
 * 自定义滑动开关
 */
public class SlipButton extends View implements View.OnTouchListener {
    
    private Bitmap leftBitmap, rightBitmap, thumbBitmap;
    
    private Rect onRect, offRect;
    
    private OnSwitchChangedListener listener;
    
    private boolean checked = false; // 开关状态
    
    /**
     * True from an accepted DOWN until UP or CANCEL; while it is set, onDraw lets the thumb follow
     * currentX instead of snapping to onRect or offRect.
     */
    private boolean touching = false;
    
    private float downX, currentX;
    
    private boolean animating;
    
    private boolean hasListener = false;
    
    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }
    
    public SlipButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadBitmaps();
    }
    
    private void loadBitmaps() {
        leftBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.split_left_1);
        rightBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.split_right_1);
        thumbBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.split_1);
        
        // 两个按钮位置
        offRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
        // onRect puts the thumb flush with rightBitmap's right edge and offRect flush with the
        // left edge; a track 100 wide and a thumb 40 wide give lefts of 60 and 0.
        onRect = new Rect(rightBitmap.getWidth() - thumbBitmap.getWidth(), 0,
                rightBitmap.getWidth(), thumbBitmap.getHeight());
        
        // 触摸事件
        this.setOnTouchListener(this);
    }
    
    /**
     * 按下
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A DOWN beyond leftBitmap's width or height returns false, which leaves the gesture
            // to the view's own touch handling.
            if ((event.getX() > leftBitmap.getWidth())
                    || (event.getY() > leftBitmap.getHeight())) {
                return false;
            }
            
            // 记录松下的位置
            touching = true;
            downX = event.getX();
            currentX = downX;
            break;
        case MotionEvent.ACTION_MOVE:
            // 记录滑动的位置
            currentX = event.getX();
            break;
        case MotionEvent.ACTION_CANCEL:
            touching = false;
            // 記録前一個狀態
            boolean lastChoose = this.checked;
            
            // 根据当前位置设置本促的状态
            if (currentX >= (leftBitmap.getWidth() / 2)) {
                // Rewriting currentX keeps onDraw's track choice in step with the new state: a
                // track of 100 and a thumb of 40 give 80, which is past half, so leftBitmap is
                // drawn.
                currentX = leftBitmap.getWidth() - thumbBitmap.getWidth() / 2;
                Log.v("TAG", "----->NowXNowChoose" + currentX);
                this.checked = true;
            } else {
                currentX = currentX - thumbBitmap.getWidth() / 2;
                this.checked = false;
            }
            
            if (this.hasListener && lastChoose != checked) {
            }
            break;
        // 松下的处理
        case MotionEvent.ACTION_UP:
            touching = false;
            // 記録前一個狀態
            lastChoose = this.checked;
            // Release decides by the x of the UP event itself rather than by the last MOVE
            // position.
            if (event.getX() >= (leftBitmap.getWidth() / 2)) {
                currentX = leftBitmap.getWidth() - thumbBitmap.getWidth() / 2;
                this.checked = true;
            } else {
                currentX = currentX - thumbBitmap.getWidth() / 2;
                this.checked = false;
            }
            
            if (this.hasListener && lastChoose != this.checked) {
            }
            break;
        default:
            break;
        }
        invalidate();
        return true;
    }
    
    /**
     * 拖动滑块
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        
        float left;
        // The track image follows currentX, not checked: below half the width rightBitmap is
        // drawn, otherwise leftBitmap.
        if (currentX < leftBitmap.getWidth() / 2) {
            float thumbX = currentX - thumbBitmap.getWidth();
            canvas.drawBitmap(rightBitmap, matrix, paint);
        } else {
            float thumbX = leftBitmap.getWidth() - thumbBitmap.getWidth();
            canvas.drawBitmap(leftBitmap, matrix, paint);
        }
        
        // While dragging, the thumb is centred on the finger: a track of 100, a thumb of 40 and a
        // finger at 70 give left 50; past the right edge it uses the track width minus half the
        // thumb.
        if (touching) {
            if (currentX >= leftBitmap.getWidth()) {
                
                left = leftBitmap.getWidth() - thumbBitmap.getWidth() / 2;
                
            } else if (currentX < 0) {
                left = 0;
            } else {
                left = currentX - thumbBitmap.getWidth() / 2;
            }
        } else {
            // 放開手判斷法則
            if (this.checked) {
                left = onRect.left;
                canvas.drawBitmap(leftBitmap, matrix, paint);
            } else {
                left = offRect.left;
            }
        }
        
        // 切換动画
        if (animating) {
            
            canvas.drawBitmap(leftBitmap, matrix, paint);
            left = onRect.left;
            animating = !animating;
        }
        
        // This clamp keeps the thumb between 0 and the track width minus the thumb width; with the
        // sizes above, a finger at 90 gives 70, which is cut to 60.
        if (left < 0) {
            left = 0;
        } else if (left > leftBitmap.getWidth() - thumbBitmap.getWidth()) {
            left = leftBitmap.getWidth() - thumbBitmap.getWidth();
        }
        canvas.drawBitmap(thumbBitmap, left, 0, paint);
    }
}

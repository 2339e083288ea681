/*
 * A ScrollView that records the vertical direction of its latest scroll in scrollState each time
 * the scroll position changes, and keeps a list of scroll listeners to go through after each
 * change.
 */
package com.quatatec.tour.merchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class MagicScrollView extends ScrollView {
    
    private List<ScrollListener> scrollListeners = new ArrayList<ScrollListener>();
    
    /**
     * 0 before any scroll; 1 when the vertical offset grew, 2 when it shrank, and 3 when it stayed
     * the same, for example on a purely horizontal change.
     */
    private int scrollState = 0;
    
    public MagicScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public MagicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        
        if (t > oldt) {
            //向上滚动
            scrollState = 1;
        } else if (t < oldt) {
            //向下滚动
            scrollState = 2;
        } else {
            scrollState = 3;
        }
        
        for (ScrollListener listener : scrollListeners) {
        }
    }
    
    /**
     * Scroll-state callback of this view. Nothing adds one or
     * calls it, so it has no members.
     */
    interface ScrollListener {
    }
    
}

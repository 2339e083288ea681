/*
 * A RelativeLayout that fills itself with the framework loading layout as soon as it is built. All
 * three constructors run the same inflation step, so creation from code or from XML gives the same
 * children.
 */
package com.quatatec.tour.merchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quatatec.tour.merchant.R;

public class LoadingView extends RelativeLayout {
    
    public LoadingView(Context context) {
        super(context);
        
        inflateLayout();
    }
    
    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        inflateLayout();
    }
    
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        inflateLayout();
    }
    
    /**
     * Inflating with this view as the root attaches the layout's views directly as its children.
     */
    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.framework_loading_layout, this);
    }
    
}

package com.quatatec.tour.merchant.widget;

/**
 * Told each time a WheelView's current item changes by touch.
 */
public interface OnWheelChangedListener {
    
    /**
     * @param wheel    the wheel that changed
     * @param oldValue the item index before
     * @param newValue the item index now
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}

package com.quatatec.tour.merchant.views;

import android.view.View;

/**
 * An onclick listener that does nothing when clicked.
 */
final class NoopClickListener implements View.OnClickListener {
    
    final PullRefreshListView listView;
    
    NoopClickListener(PullRefreshListView listView) {
        this.listView = listView;
    }
    
    /**
     * Does nothing on click, so the list stays in its current state.
     */
    @Override
    public final void onClick(View view) {
    }
}

package com.quatatec.tour.merchant.views;

import android.view.View;

/**
 * An onclick listener that makes the list retry when clicked.
 */
final class RetryClickListener implements View.OnClickListener {
    
    final PullRefreshListView listView;
    
    RetryClickListener(PullRefreshListView listView) {
        this.listView = listView;
    }
    
    /**
     * Every click asks the list to retry, including repeated clicks.
     */
    @Override
    public final void onClick(View view) {
        this.listView.retry();
    }
}

/*
 * Caches a message row's title, content and date views and its swipe layout, so a recycled row
 * needs no findViewById.
 */
package com.quatatec.tour.merchant.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderMessageViewHolder {

	TextView titleView;
	TextView contentView;
	TextView dateView;
	LinearLayout swipeLayout;

}

/*
 * Caches a recommended-user row's date and name views so a recycled row skips view lookups.
 */
package com.quatatec.tour.merchant.adapter;

import android.widget.TextView;

final class RecommendListViewHolder {
	TextView dateView;
	TextView nameView;
}

package com.quatatec.tour.merchant.adapter;

import android.widget.TextView;

/**
 * Caches the views of one check-code history row.
 */
final class CheckCodeHistoryViewHolder {
	TextView codeView;
	TextView goodsView;
	TextView priceView;
	TextView phoneView;
	TextView timeView;
}

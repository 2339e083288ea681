/*
 * Groups the three text views of one row: a title, a subtitle and a value.
 */
package com.quatatec.tour.merchant.adapter;

import android.widget.TextView;

final class TextTripleHolder {
	TextView titleView;
	TextView subtitleView;
	TextView valueView;
}

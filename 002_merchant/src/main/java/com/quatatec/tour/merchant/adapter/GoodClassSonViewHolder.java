/*
 * Caches a child-class row's name view so a recycled row needs no findViewById.
 */
package com.quatatec.tour.merchant.adapter;

import android.widget.TextView;

final class GoodClassSonViewHolder {

	//子菜单名称
	TextView nameView;
}

package com.quatatec.tour.merchant.adapter;

import android.content.Context;

/**
 * The items of a WheelView, one string each.
 */
public final class ArrayWheelAdapter {

	private String[] items;

	/**
	 * The array is used as given; a null array shows no items.
	 */
	public ArrayWheelAdapter(Context context, String[] items) {
		this.items = items;
	}

	/**
	 * 条目数量
	 */
	public final int getItemsCount() {
		return items != null ? items.length : 0;
	}

	/**
	 * 条目文字, "" outside the array.
	 */
	public final String getItemText(int index) {
		if (index < 0 || index >= getItemsCount() || items[index] == null) {
			return "";
		}
		return items[index];
	}

}

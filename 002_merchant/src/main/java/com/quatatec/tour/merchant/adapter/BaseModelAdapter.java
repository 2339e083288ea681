package com.quatatec.tour.merchant.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A BaseAdapter over a list of models. Subclasses bind the rows in getView.
 */
public abstract class BaseModelAdapter<T> extends BaseAdapter {

	//数据源
	private List<T> data;

	/**
	 * The context is kept by the subclass, which inflates the rows.
	 */
	public BaseModelAdapter(Context context) {
	}

	/**
	 * 设置数据并刷新列表. A null list shows no rows.
	 */
	public void setData(List<T> data) {
		this.data = data;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}

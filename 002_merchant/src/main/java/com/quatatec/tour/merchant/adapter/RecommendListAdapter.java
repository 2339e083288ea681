/*
 * Shows recommended users from a list given at construction, with one row per user showing the add
 * time and username. Rows reuse the RecommendListViewHolder stored as the view's tag.
 */
package com.quatatec.tour.merchant.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.RecommenedListModel;

import java.util.List;

public final class RecommendListAdapter extends BaseAdapter {

	// 定义容器装载数据
	private List<RecommenedListModel> items;
	// 定义上下文对象
	private Context context;
	// 自定义的viewholder
	private RecommendListViewHolder holder;

	/**
	 * 构造方法
	 * */
	public RecommendListAdapter(Context context,
			List<RecommenedListModel> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// The list is stored as given, so it must be non-null before the widget asks for a count.
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// getItem returns null for every position, so callers must read items directly.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RecommenedListModel model;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_items_recommend_list_adapter, null);

			holder = new RecommendListViewHolder();

			holder.dateView = (TextView) convertView
					.findViewById(R.id.dateFormat_recommendlist);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.Name_recommendlist);

			convertView.setTag(holder);
		} else {
			holder = (RecommendListViewHolder) convertView.getTag();
		}

		model = items.get(position);
		// Logs the model's toString at verbose level on every bind.
		Log.v("TAG", "getItemInstance" + model.toString());
		holder.dateView.setText(model.getAddtime());
		holder.nameView.setText(model.getUsername());
		return convertView;
	}

}

/*
 * Binds the check-code history list. setModels keeps the caller's list, and getCount and getView
 * read it directly. getView inflates a row only when there is no recycled view, and caches its
 * five text views in a CheckCodeHistoryViewHolder stored as the row's tag. setModels does not
 * notify the list view, so the caller must call notifyDataSetChanged after replacing the list.
 */
package com.quatatec.tour.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.CheckCodeHistoryModel;

import java.util.List;

/**
 * 验码记录: code, goods, price, buyer phone and the time each code was destroyed.
 */
public final class CheckCodeHistoryAdapter extends BaseAdapter {

	private List<CheckCodeHistoryModel> models;
	private Context context;

	public CheckCodeHistoryAdapter(Context context) {
		this.context = context;
	}

	/** Keeps the caller's list; no rows until set. */
	public void setModels(List<CheckCodeHistoryModel> models) {
		// The list is kept by reference and nothing is notified here, so rows change only after
		// the caller notifies.
		this.models = models;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView are not asked for rows before models
		// are set.
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckCodeHistoryViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent drops the layout params declared on the row's root
			// view.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_items_check_code_history, null);
			holder = new CheckCodeHistoryViewHolder();
			holder.codeView = (TextView) convertView.findViewById(R.id.check_history_code);
			holder.goodsView = (TextView) convertView.findViewById(R.id.check_history_goods);
			holder.priceView = (TextView) convertView.findViewById(R.id.check_history_price);
			holder.phoneView = (TextView) convertView.findViewById(R.id.check_history_phone);
			holder.timeView = (TextView) convertView.findViewById(R.id.check_history_time);
			convertView.setTag(holder);
		} else {
			// A recycled row already has its holder in the tag, so no findViewById lookups repeat.
			holder = (CheckCodeHistoryViewHolder) convertView.getTag();
		}
		CheckCodeHistoryModel model = models.get(position);
		holder.codeView.setText(model.getXcode());
		holder.goodsView.setText(model.getGoodsname());
		// The price value is appended as given; for example, "25.00" shows as "¥25.00".
		holder.priceView.setText("¥" + model.getGoodsprice());
		holder.phoneView.setText(model.getPhone());
		// The update time is shown as sent, with no formatting.
		holder.timeView.setText(model.getUpdatetime());
		return convertView;
	}
}

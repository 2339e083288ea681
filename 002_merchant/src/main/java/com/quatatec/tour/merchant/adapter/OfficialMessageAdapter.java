/*
 * Feeds a list of official messages from the caller's list. getView inflates a row only when none
 * is recycled, caches its three TextViews in a TextTripleHolder stored as the row's tag, and then
 * fills title, date and content from the model at that position. Count and item come straight from
 * the list, and the id is the position itself.
 */
package com.quatatec.tour.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.OfficalMessageModel;

import java.util.List;

/**
 * 官方公告列表. Uses the caller's list as given; changes show after notifyDataSetChanged.
 */
public final class OfficialMessageAdapter extends BaseAdapter {

	private Context context;
	private List<OfficalMessageModel> messages;

	public OfficialMessageAdapter(Context context, List<OfficalMessageModel> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions double as ids, so an item's id changes whenever earlier items are added or
		// removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextTripleHolder holder;
		if (convertView == null) {
			// Inflated with no parent, so layout attributes on the row's root element are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_function_message_offical_item, null);
			holder = new TextTripleHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.offical_message_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.content_offical_message);
			holder.valueView = (TextView) convertView.findViewById(R.id.offical_message_date);
			convertView.setTag(holder);
		} else {
			holder = (TextTripleHolder) convertView.getTag();
		}
		OfficalMessageModel model = messages.get(position);
		holder.titleView.setText(model.getTitle());
		holder.valueView.setText(model.getSubtime());
		//未读黑色，已读灰色
		if ("0".equals(model.getReadstatus())) {
			holder.subtitleView.setTextColor(0xFF000000);
		} else {
			holder.subtitleView.setTextColor(context.getResources().getColor(R.color.messageyidu));
		}
		holder.subtitleView.setText(model.getContent());
		return convertView;
	}

}

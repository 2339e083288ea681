/*
 * Lists order messages from a list given at construction, showing each message's title, submit
 * time and content. Content text is black for unread messages (readstatus "0") and takes a
 * resource color otherwise. Rows reuse the OrderMessageViewHolder stored as the view's tag.
 */
package com.quatatec.tour.merchant.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.OrderMessageModel;

import java.util.List;

public final class OrderMessageAdapter extends BaseAdapter {

	private Context context;
	private List<OrderMessageModel> messages;
	private OrderMessageModel model;

	public OrderMessageAdapter(Context context, List<OrderMessageModel> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public final int getCount() {

		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		// getItem returns null for every position, so callers must read messages directly.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// For a recycled view, this fresh holder is replaced by the one stored in the view's tag.
		OrderMessageViewHolder holder = new OrderMessageViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_function_message_order_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.order_message_title);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.ordermessage_date);
			holder.swipeLayout = (LinearLayout) convertView
					.findViewById(R.id.swpite_layout);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content_order_message);
			convertView.setTag(holder);
		} else {
			holder = (OrderMessageViewHolder) convertView.getTag();
		}
		model = new OrderMessageModel();
		model = messages.get(position);
		holder.titleView.setText(model.getTitle());
		Log.v("TAG", "CONTENT---->"+model.getOrderid());
		holder.dateView.setText(model.getSubtime());
		
		//判断是否已读和未读，设置不同的颜色
		if(model.getReadstatus().equals("0")){
			// 0xFF000000 is opaque black in ARGB. The color is set on every bind, so a recycled
			// row switches correctly between the read and unread colors. readstatus must be
			// non-null.
			holder.contentView.setTextColor(0xFF000000);
		}
		else{
			holder.contentView.setTextColor(context.getResources().getColor(R.color.messageyidu));
		}
		holder.contentView.setText(model.getContent());

		return convertView;
	}

}

/*
 * Backs the merchant's order list with a list the adapter owns. addItems appends to the list, and
 * clearItems or resetContext empty it. Only resetContext calls notifyDataSetChanged, so callers of
 * the other two must notify the adapter themselves. Each row shows the order number, amount, time,
 * consignee name and address, plus one status label chosen from the model's status and t_state.
 */
package com.quatatec.tour.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.OrderManagementModel;
import com.quatatec.tour.merchant.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表的adapter
 * */
public final class OrderManagementAdapter extends BaseAdapter {

	//定义容器装载数据
	private List<OrderManagementModel> orders;
	//定义上下文对象
	private Context context;
	//自定义的viewholder
	private OrderManagementViewHolder holder;
	//构造方法
	public OrderManagementAdapter(Context context) {
		orders = new ArrayList<OrderManagementModel>();
		this.context = context;
	}
	
	/**
	 * 
	 * 
	 * 清空items
	 * */
	public final void clearItems(){
		orders.clear();
	}
	
	/**
	 * 
	 * 
	 * 更新数据所需的上下文
	 * */
	public final void resetContext(Context context){
		// Swaps in a new empty list and the context used for later inflation, then refreshes, so
		// the widget shows no rows until items are added.
		orders = new ArrayList<OrderManagementModel>();
		this.context = context;
		this.notifyDataSetChanged();
	}
	
	/**
	 * 该方法用于获取增加条目的集合
	 * */
	public final void addItems(List<OrderManagementModel> items){
		// Items are appended after the existing ones; passing a null list makes ArrayList.addAll
		// throw.
		orders.addAll(items);
	}

	@Override
	public final int getCount() {
		return orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderManagementModel model;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_function_ordermanagement_items, null);

			holder = new OrderManagementViewHolder();			
			holder.orderNumLabelView = (TextView) convertView.findViewById(R.id.orderNum_item);
			holder.orderNumView = (TextView) convertView.findViewById(R.id.orderNum_content);
			holder.sentLabelView = (TextView) convertView.findViewById(R.id.sent_item);
			holder.doneLabelView = (TextView) convertView.findViewById(R.id.done_item);
			holder.nameLabelView = (TextView) convertView.findViewById(R.id.name_item);
			
			holder.nameView = (TextView) convertView.findViewById(R.id.name_content);
			holder.addressLabelView = (TextView) convertView.findViewById(R.id.address_item);
			holder.addressView = (TextView) convertView.findViewById(R.id.address_content);
			
			holder.priceLabelView = (TextView) convertView.findViewById(R.id.price_item);
			holder.priceView = (TextView) convertView.findViewById(R.id.price_content);
			holder.dateView = (TextView) convertView.findViewById(R.id.date_order_item);
			holder.presendLabelView = (TextView) convertView.findViewById(R.id.presend_item);
			
			holder.canceledLabelView = (TextView) convertView.findViewById(R.id.canceled_item);
			holder.returnedLabelView = (TextView) convertView.findViewById(R.id.returned_item);			
			holder.addressLayout = (LinearLayout) convertView.findViewById(R.id.ll_address);
			
			convertView.setTag(holder);
		} else {
			// A recycled row may still show its previous order's status label, so all five labels
			// are hidden before the new status is applied. Freshly inflated rows rely on the
			// layout's initial visibility.
			holder = (OrderManagementViewHolder) convertView.getTag();
			//先隐藏所有的显示状态
			holder.canceledLabelView.setVisibility(View.GONE);
			holder.doneLabelView.setVisibility(View.GONE);
			holder.sentLabelView.setVisibility(View.GONE);
			holder.presendLabelView.setVisibility(View.GONE);
			holder.returnedLabelView.setVisibility(View.GONE);
		}
		
		//初始化model
		model = orders.get(position);				
		if(model != null){		
			holder.orderNumView.setText(model.getOrdersn());
			holder.priceView.setText(model.getOrderamout());			
			// Every slash in the order time string is shown as a dash.
			holder.dateView.setText(model.getOrdertime().replace("/", "-"));
			holder.nameView.setText(model.getAddname());	
			holder.addressView.setText(model.getAddress());
			// status is parsed on each check, so a non-numeric value throws NumberFormatException.
			// The statuses 1, 2, 3 and -1 each show one label, and any other value shows none.
			if(Integer.parseInt(model.getStatus()) == 1){
				//已经付款，待发货
				holder.presendLabelView.setVisibility(View.VISIBLE);
			}
			if(Integer.parseInt(model.getStatus()) == 3){
					//订单交易成功
					holder.doneLabelView.setVisibility(View.VISIBLE);
			}
			if(Integer.parseInt(model.getStatus()) == -1){
				//订单交易失败
				holder.canceledLabelView.setVisibility(View.VISIBLE);
			}
			if(Integer.parseInt(model.getStatus()) == 2){
				//已经发货
				holder.sentLabelView.setVisibility(View.VISIBLE);
			}
			// Status 3 with t_state "3" replaces the done label set just above with the returned
			// label. This check must therefore stay after the plain status-3 check.
			if(Integer.parseInt(model.getStatus()) == 3 && model.getT_state().equals("3")){
				//退款成功
				holder.returnedLabelView.setVisibility(View.VISIBLE);
				holder.doneLabelView.setVisibility(View.GONE);
			}
		}else{
			// A null entry shows a toast and leaves the row's previous content in place.
			ToastUtil.show(context, "nothing");
		}		
		
		return convertView;
	}

}

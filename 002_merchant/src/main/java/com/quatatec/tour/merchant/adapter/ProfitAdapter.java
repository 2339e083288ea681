/*
 * Shows sales figures: position 0 is a summary card with a period title and amount, and each later
 * position is one sale. A sale row shows the masked buyer phone, amount, goods name, goods type,
 * buyer message and confirm time. The adapter owns its list, which addItems appends to and
 * clearItems or resetContext empty. Both layouts are inflated anew on each call, and the view
 * fields are shared by all rows.
 */
package com.quatatec.tour.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.ProfitModelNew;

import java.util.ArrayList;
import java.util.List;

public final class ProfitAdapter extends BaseAdapter {

	// 定义容器装载数据
	private List<ProfitModelNew> profits;
	// 定义上下文对象
	private Context context;

	/**
	 * These fields hold only the views of the row currently being bound; each getView call
	 * reassigns them.
	 */
	private TextView amountView;
	private TextView titleView;
	private TextView payNameView;
	private TextView payPriceView;
	private TextView goodsNameView;
	private TextView zhaiyaoView;
	private TextView remarkView;
	private TextView dateView;

	// 构造方法
	public ProfitAdapter(Context context) {
		this.context = context;
		profits = new ArrayList<ProfitModelNew>();
	}

	/**
	 * @category clear items and remove data
	 */
	public final void clearItems() {
		profits.clear();
	}

	/**
	 * @category reset context
	 */
	public final void resetContext(Context context) {
		profits = new ArrayList<ProfitModelNew>();
		this.context = context;
		this.notifyDataSetChanged();
	}

	/**
	 * @category add items into data
	 */
	public final void addItems(List<ProfitModelNew> items) {
		this.profits.addAll(items);
	}

	@Override
	public final int getCount() {
		// The constructor and resetContext both assign a new list, so the null branch is not
		// reached through the code shown here.
		return profits != null ? profits.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// When there is no list, this returns the boxed Integer 0.
		return profits != null ? profits.get(position) : 0;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The layout is chosen by position alone and convertView is ignored, because a recycled
		// view could belong to the other layout.
		if (position == 0) {
			try {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.layout_function_profit_both_items, null);
				amountView = (TextView) convertView
						.findViewById(R.id.pro_amount);
				titleView = (TextView) convertView.findViewById(R.id.pro_title);
				ProfitModelNew model = profits.get(position);
				// For the summary entry, goodsname holds a period code rather than a goods name:
				// "0" is today, "1" the last week, "2" the last month and "3" the running total.
				// Any other code leaves the layout's title.
				if (model.getGoodsname().equals("0")) {
					titleView.setText("当日销售额(元)");
				} else if (model.getGoodsname().equals("1")) {
					titleView.setText("最近一周销售额(元)");
				} else if (model.getGoodsname().equals("2")) {
					titleView.setText("最近一月销售额(元)");
				} else if (model.getGoodsname().equals("3")) {
					titleView.setText("当前累计销售额(元)");
				}
				amountView.setText(model.getOrderamout());
			} catch (Exception e) {
				// Any exception while binding, such as a null goodsname on the summary row, is
				// printed, and the partly filled view is still returned.
				e.printStackTrace();
			}
		} else {
			try {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.layout_function_profit_items, null);

				payNameView = (TextView) convertView
						.findViewById(R.id.pro_payname);
				payPriceView = (TextView) convertView
						.findViewById(R.id.pro_payprice);
				goodsNameView = (TextView) convertView
						.findViewById(R.id.pro_goodsname);		
				zhaiyaoView = (TextView) convertView.findViewById(R.id.pro_zhaiyao);
				remarkView = (TextView) convertView
						.findViewById(R.id.pro_fuyan);
				dateView = (TextView) convertView.findViewById(R.id.pro_date_item);

				ProfitModelNew model = profits.get(position);
				// Masks characters 3 to 6, e.g. "abcdefghijk" becomes "abc****hijk". A null tel or
				// one shorter than 7 leaves the layout's text.
				String tel = model.getTel();
				if (tel != null && tel.length() >= 7) {
					payNameView.setText(tel.substring(0, 3) + "****" + tel.substring(7));
				}
				// The amount string is shown as is, without formatting, so "12.5" appears as
				// "¥12.5".
				payPriceView.setText("¥"+model.getOrderamout());
				if (model.getGoodsname() == null
						|| model.getGoodsname().equals("")
						|| model.getGoodsname().length() == 0) {
					
					goodsNameView.setText("----");
				} else {
					goodsNameView.setText(model.getGoodsname());
				}
				// Calling equals on the constant lets a null isinvent fall through without an
				// exception. Codes outside "1" to "4" leave the layout's text.
				if ("1".equals(model.getIsinvent())) {
					zhaiyaoView.setText("消费码");
				} else if ("2".equals(model.getIsinvent())) {
					zhaiyaoView.setText("实物");
				} else if ("3".equals(model.getIsinvent())) {
					zhaiyaoView.setText("票务代理");
				} else if ("4".equals(model.getIsinvent())) {
					zhaiyaoView.setText("线下扫码");
				}
				
				// A null or empty buyer message shows a fixed no-message text instead.
				if (model.getOrdermessage() == null
						|| model.getOrdermessage().equals("")
						|| model.getOrdermessage().length() == 0) {
					
					remarkView.setText("该订单无留言");
				} else {
					remarkView.setText(model.getOrdermessage());
				}
				dateView.setText(model.getConfirm_time());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}
}

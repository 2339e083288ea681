package com.quatatec.tour.merchant.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one order row. The five status labels are shown one at a time.
 */
final class OrderManagementViewHolder {

	TextView orderNumLabelView;//订单编号标签
	TextView orderNumView;//订单编号
	TextView sentLabelView;//已发货
	TextView doneLabelView;//已完成
	TextView nameLabelView;//收货人标签
	TextView nameView;//收货人
	TextView addressLabelView;//地址标签
	TextView addressView;//地址
	TextView priceLabelView;//金额标签
	TextView priceView;//金额
	TextView dateView;//下单时间
	TextView presendLabelView;//待发货
	TextView canceledLabelView;//已撤销
	TextView returnedLabelView;//已退款
	LinearLayout addressLayout;//地址条目

}

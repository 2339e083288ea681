package com.quatatec.tour.merchant.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one goods row's views. The layout fields let a whole label-and-value line be hidden at
 * once.
 */
final class OrderGoodViewHolder {	

	TextView goodNumView;//商品编号
	TextView goodNameView;//商品名称
	TextView perPriceView;//商品单价
	TextView goodTypeView;//商品类型
	TextView countView;//商品数量
	TextView totalView;//商品总金额
	TextView payView;//抵扣金额
	TextView saleView;//实际消费金额
	TextView payTextView;//抵扣说明
	LinearLayout saleLayout;//实际消费条目
	LinearLayout deliveryLayout;//抵扣条目
	LinearLayout goodSnLayout;//商品编号条目
	LinearLayout priceLayout;//单价条目
	LinearLayout quantityLayout;//数量条目

}

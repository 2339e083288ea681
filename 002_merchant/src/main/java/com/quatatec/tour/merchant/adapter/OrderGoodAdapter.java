/*
 * Renders the goods lines of one order, with rows supplied through BaseModelAdapter's getItem. The
 * deduction label, deducted amount and display flag are given once to the constructor and apply
 * the same way to every row. Each row's name, type, unit price, quantity and total come from its
 * own model. Recycled rows reuse the OrderGoodViewHolder stored as the view's tag.
 */
package com.quatatec.tour.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.OrderGoodInfoModel;

public final class OrderGoodAdapter extends BaseModelAdapter<OrderGoodInfoModel> {
	
	private OrderGoodViewHolder holder;		
	private Context context;
	private String payLabel;	//支付说明
	private String payAmount;	//支付金额
	private String orderSn;	//订单编号
	/**
	 * When this is "1", the goods number, unit price and quantity rows are hidden; any other value
	 * fills in the goods number instead.
	 */
	private String showFlag;
	private OrderGoodInfoModel goodInfo;	
	
	public OrderGoodAdapter(Context context, String orderSn, String payLabel, String payAmount, String showFlag) {
		super(context);
		this.context = context;
		this.orderSn = orderSn;
		this.payAmount = payAmount;
		this.payLabel = payLabel;
		this.showFlag=showFlag;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
			
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_function_ordermanagement_handleorder_item,
					null);
			holder = new OrderGoodViewHolder();
			holder.goodNumView=(TextView) convertView.findViewById(R.id.goodnum_content);
			holder.goodNameView = (TextView) convertView.findViewById(R.id.goodname_content);
			holder.perPriceView=(TextView) convertView.findViewById(R.id.per_price_content);
			holder.goodTypeView=(TextView) convertView.findViewById(R.id.goodtype_content);
			holder.countView=(TextView) convertView.findViewById(R.id.count_content);
			holder.totalView=(TextView) convertView.findViewById(R.id.total_content);
			holder.payView=(TextView) convertView.findViewById(R.id.tv_dk);
			holder.payTextView=(TextView) convertView.findViewById(R.id.tv_dk_text);
			holder.saleView=(TextView) convertView.findViewById(R.id.tv_sj);
			holder.saleLayout=(LinearLayout) convertView.findViewById(R.id.ll_sj);
			holder.deliveryLayout=(LinearLayout) convertView.findViewById(R.id.ll_dk);
			holder.goodSnLayout=(LinearLayout) convertView.findViewById(R.id.goods_sn);
			holder.priceLayout=(LinearLayout) convertView.findViewById(R.id.ll_danjia);
			holder.quantityLayout=(LinearLayout) convertView.findViewById(R.id.ll_shuliang);
			
			convertView.setTag(holder);
		} else {
			holder = (OrderGoodViewHolder) convertView.getTag();			
		}
		
		goodInfo=new OrderGoodInfoModel();
		goodInfo = getItem(position);
		
		// showFlag is set only in the constructor, so every row takes the same branch. Sections
		// are only hidden here and never made visible again.
		if(showFlag.equals("1")){
			holder.goodSnLayout.setVisibility(View.GONE);
			holder.priceLayout.setVisibility(View.GONE);
			holder.quantityLayout.setVisibility(View.GONE);
		}else if(!showFlag.equals("1")){
			holder.goodNumView.setText(goodInfo.getGoodsn());
		}
		
		//设置商品名称
		if(goodInfo.getGoodsname()==null||goodInfo.getGoodsname().equals("")||goodInfo.getGoodsname().length()==0){
			holder.goodNameView.setText("----");
		}		else{
			holder.goodNameView.setText(goodInfo.getGoodsname());
		}
		//设置商品类型
		if(goodInfo.getIsinvent().equals("1")){
			// isinvent codes "1" to "4" each select a fixed type label. Any other code leaves
			// whatever text the layout or a recycled row last held. equals is called on
			// getIsinvent, so that value must be non-null.
			holder.goodTypeView.setText("消费码");				
		}else if(goodInfo.getIsinvent().equals("2")){
			holder.goodTypeView.setText("实物");				
		}else if(goodInfo.getIsinvent().equals("3")){
			holder.goodTypeView.setText("票务代理");		
		}else if(goodInfo.getIsinvent().equals("4")){
			holder.goodTypeView.setText("线下扫码");
		}
		//设置单价
		holder.perPriceView.setText("￥"+String.format("%.2f",Double.parseDouble(goodInfo.getGoodsprice())));
		//设置数量
		holder.countView.setText(goodInfo.getGoodsnumber().toString());
		//设置总金额
		holder.totalView.setText("￥"+String.format("%.2f",Double.parseDouble(goodInfo.getTotal().toString())));
		// When payLabel is "-100", the deduction and actual-payment rows are hidden. Otherwise the
		// actual payment is this row's total minus the same order-wide payAmount, parsed as
		// doubles like the unit price and total above. For example, a total of "100" and payAmount
		// "30" show "￥70.00" and "￥30.00". A non-numeric amount string throws
		// NumberFormatException out of getView.
		if(payLabel.equals("-100")){
			holder.saleLayout.setVisibility(View.GONE);
			holder.deliveryLayout.setVisibility(View.GONE);
		}else {
			//设置抵扣的说明	
			holder.payTextView.setText(payLabel+" ："); 
			//设置实际支付＝全部金额-抵扣金额
			holder.saleView.setText("￥"+String.format("%.2f",
					(Double.parseDouble(goodInfo.getTotal().toString())-Double.parseDouble(payAmount))));
			//设置抵扣的金额
			holder.payView.setText("￥"+String.format("%.2f",Double.parseDouble(payAmount)));
		}
		
		return convertView;
	}
	

}

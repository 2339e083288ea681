/*
 * Binds the goods management list. The activity owns the list passed to the constructor, fills it
 * and notifies, and getCount and getView read it live. getView reuses rows through ViewHolder tags
 * and hands each thumbnail URL to ImageLoadUtil. The state label comes from stateText, which
 * combines the audit, status and sale flags into one word.
 */
package com.quatatec.tour.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.GoodManagementModel;
import com.quatatec.tour.merchant.tools.ImageLoadUtil;
import com.quatatec.tour.merchant.views.PullRefreshListView;

import java.util.List;

/**
 * 商品列表的adapter. Shows the list the activity fills and notifies; the list view adds its own
 * header row, so row n of the list view is goods[n-1].
 */
public final class GoodManagementAdapter extends BaseAdapter {

	//上下文对象
	private Context context;
	//所在的列表
	private PullRefreshListView listView;
	//商品数据，由activity填充
	private List<GoodManagementModel> goods;

	public GoodManagementAdapter(Context context, PullRefreshListView listView,
			List<GoodManagementModel> goods) {
		this.context = context;
		this.listView = listView;
		// The list is held by reference and must not be null, since getCount calls size on it with
		// no check.
		this.goods = goods;
	}

	@Override
	public final int getCount() {
		return goods.size();
	}

	@Override
	public final Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position serves as the id, so ids shift when the activity reorders or removes goods.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_function_goodmanagement_item, null);
			holder = new ViewHolder();
			holder.thumbView = (ImageView) convertView.findViewById(R.id.good_thumb_item);
			holder.nameView = (TextView) convertView.findViewById(R.id.good_name_item);
			holder.priceView = (TextView) convertView.findViewById(R.id.good_price_item);
			holder.stateView = (TextView) convertView.findViewById(R.id.good_state_item);
			holder.saleNumView = (TextView) convertView.findViewById(R.id.good_salenum_item);
			holder.numberView = (TextView) convertView.findViewById(R.id.good_number_item);
			holder.saleTimeView = (TextView) convertView.findViewById(R.id.good_saletime_item);
			convertView.setTag(holder);
		} else {
			// A recycled row brings its holder from the tag, and every field below is overwritten,
			// so no stale text survives.
			holder = (ViewHolder) convertView.getTag();
		}
		GoodManagementModel good = goods.get(position);
		ImageLoadUtil.displayImage(good.getGoodsthumb(), holder.thumbView);
		holder.nameView.setText(good.getGoodsname());
		// For example, price "99" with unit "张" shows as "￥99/张".
		holder.priceView.setText("￥" + good.getGoodsprice() + "/" + good.getUnit());
		holder.stateView.setText(stateText(good));
		holder.saleNumView.setText("销量：" + good.getSalenum());
		holder.numberView.setText("库存：" + good.getGoodsnumber());
		holder.saleTimeView.setText("上架时间：" + good.getSale_time());
		return convertView;
	}

	/**
	 * 商品状态，与商品详情页的上下架标签相同
	 */
	private static String stateText(GoodManagementModel good) {
		// The fields are compared as strings with the constant first, so a null field matches
		// nothing and falls through to "" instead of throwing. For example, audits "2", status "1"
		// and issale "1" give "上架"; audits "2" with status "2" gives "禁用" whatever issale holds.
		if ("2".equals(good.getAudits())) {
			if ("2".equals(good.getStatus())) {
				return "禁用";
			} else if ("1".equals(good.getIssale())) {
				return "上架";
			} else if ("0".equals(good.getIssale())) {
				return "下架";
			}
		} else if ("1".equals(good.getAudits())) {
			return "待审核";
		} else if ("3".equals(good.getAudits())) {
			return "审核拒绝";
		}
		// This is reached for audits "2" with issale neither "0" nor "1", and for any audits value
		// other than "1", "2" or "3".
		return "";
	}

	/**
	 * Static, so it keeps no reference to the adapter; one instance lives in each row view's tag.
	 */
	static final class ViewHolder {
		ImageView thumbView;//缩略图
		TextView nameView;//商品名称
		TextView priceView;//价格/单位
		TextView stateView;//状态
		TextView saleNumView;//销量
		TextView numberView;//库存
		TextView saleTimeView;//上架时间
	}
}

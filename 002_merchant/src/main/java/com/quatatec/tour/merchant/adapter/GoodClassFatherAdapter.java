/*
 * Supplies a list widget with one row per parent goods class, taken in order from the list given
 * to the constructor. Each row is a popup item layout whose text view shows that class's name. The
 * adapter keeps the list reference it was given, so changes a caller makes to that list appear
 * after notifyDataSetChanged.
 */
package com.quatatec.tour.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.GetAllGoodClassFatherModel;

import java.util.List;

public final class GoodClassFatherAdapter extends BaseAdapter {
	//父菜单数据源
	private List<GetAllGoodClassFatherModel> classList;
	//上下文对象
	private Context context;
	
	public GoodClassFatherAdapter(Context context,List<GetAllGoodClassFatherModel> classList) {
		this.context = context;
		this.classList = classList;
	}

	@Override
	public final int getCount() {
		return classList.size();
	}

	@Override
	public final Object getItem(int position) {
		return classList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so callers cannot tell rows apart by id.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		//创建内容视图
		 convertView = LayoutInflater.from(context).inflate(R.layout.layout_popwindow_item, null);
		//实例化内容视图对象
		 TextView contentView = (TextView) convertView.findViewById(R.id.content_item);
		contentView.setText(classList.get(position).getClassname());
		return convertView;
	}
	
	

}

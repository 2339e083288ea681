/*
 * Shows the child goods classes of one parent class, with that class's list looked up once at
 * construction from a map keyed by parent id. Rows keep their name text view in a
 * GoodClassSonViewHolder stored as the view's tag, so recycled rows skip the findViewById lookup.
 */
package com.quatatec.tour.merchant.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.GetAllGoodClassSonModel;

import java.util.List;
import java.util.Map;

public final class GoodClassSonAdapter extends BaseAdapter{
	//子菜单数据源
	private List<GetAllGoodClassSonModel> classList;
	private Context context;
	//自定义的viewholder
	private GoodClassSonViewHolder holder;
	//父类别的标识
	private String parentId;
	
	public GoodClassSonAdapter(Context context,Map<String, List<GetAllGoodClassSonModel>> map,String parentId){
		this.context=context;
		// If parentId has no entry in the map, the list is null; getCount then returns 0 and
		// getView returns convertView untouched.
		this.classList=map.get(parentId);
		this.parentId=parentId;
	}
	
	@Override
	public final int getCount() {
		
		return classList!=null ? classList.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		
		// When there is no list, this returns the boxed Integer 0 rather than a model.
		return classList!=null ? classList.get(position) : 0;
	}

	@Override
	public final long getItemId(int position) {
		
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		
		if(classList!=null){
			holder=new GoodClassSonViewHolder();
			// A new view gets the fresh holder attached as its tag. A recycled view supplies its
			// own holder from the tag, which replaces the one created just above.
			if(convertView==null){
				 convertView = LayoutInflater.from(context).inflate(R.layout.layout_popwindow_item, null);
				//实例化内容视图对象
				holder.nameView= (TextView) convertView.findViewById(R.id.content_item);
				convertView.setTag(holder);
			}
			else{
				holder=(GoodClassSonViewHolder) convertView.getTag();
			}
			Log.v("goodadmin", "sonadapter----->"+parentId);
			holder.nameView.setText(classList.get(position).getClassname());
		}
		return convertView;
	}

}

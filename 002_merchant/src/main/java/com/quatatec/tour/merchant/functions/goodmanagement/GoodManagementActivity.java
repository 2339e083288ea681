/*
 * Shows one shop's goods as a paged list that the server sorts by sales count, stock or listing
 * time, and lets the user filter it by category through a two-level popup. Every goods load goes
 * through changeDataByParmras, which reuses one request object and either replaces or extends the
 * shared goods list behind the adapter. That request must get its shop id in onCreate before
 * init() and the first load. A per-sort page counter records which page load-more asks for next.
 * The category popup fills its lists from a separate request and writes the chosen subcategory id
 * into catid, which every later load sends.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.GetAllGoodClassRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GoodManagementRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.GetAllGoodClassResponse;
import com.quatatec.tour.merchant.AsyncHttp.response.GoodManagementResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.adapter.GoodClassFatherAdapter;
import com.quatatec.tour.merchant.adapter.GoodClassSonAdapter;
import com.quatatec.tour.merchant.adapter.GoodManagementAdapter;
import com.quatatec.tour.merchant.model.GetAllGoodClassFatherModel;
import com.quatatec.tour.merchant.model.GetAllGoodClassSonModel;
import com.quatatec.tour.merchant.model.GoodManagementModel;
import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.DateUtil;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.views.PullRefreshListView;
import com.quatatec.tour.merchant.views.RefreshListener;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品管理主界面
 */
public class GoodManagementActivity extends Activity {
	private Button back;
	private Button addGoods;
	private RadioButton saleRb;
	private RadioButton inventoryRb;
	private RadioButton shelfRb;
	PullRefreshListView listView;
	GoodManagementAdapter goodManagementAdapter;
	List<GoodManagementModel> goods;
	private GoodManagementModel good;

	/**
	 * Sort field sent to the server; the code only ever sets "salenum", "goodsnumber" or
	 * "sale_time", and the starting value matches the first load in onCreate.
	 */
	String orderBy="salenum";
	String descOrAsc="asc";
	/**
	 * One direction flag shared by all three sort buttons, so tapping a different column flips
	 * direction from whatever the previous column left, not from that column's own arrow.
	 */
	String upOrDown="up";
	private String shopid;
	
	/**
	 * Category id sent with every goods load until the user picks a subcategory in the popup.
	 */
	String catid="0";
	GoodManagementRequest goodManagementRequest;
	GoodManagementResponse goodManagementResponse;

	List<GetAllGoodClassFatherModel> fatherModels;

	ImageView saleUpDown;
	ImageView inventoryUpDown;
	ImageView shelfUpDown;
	private ImageButton popwindowButton;
	ListView popList;
	ListView popListSecond;
	private GetAllGoodClassRequest  getAllGoodClassRequest;
	GetAllGoodClassResponse getAllGoodClassResponse;
	/**
	 * Subcategory lists keyed by top-level class name, with a "全部类型" key holding every
	 * subcategory; filled by getAllClass.
	 */
	Map<String,List<GetAllGoodClassSonModel>> sons;
	//处理http请求的类
	AsyncHttpResponseHandler mHttpHandler;
	/**
	 * Same single-slot handling as mHttpHandler, but for the category request, so a goods load and
	 * a category load never cancel each other.
	 */
	AsyncHttpResponseHandler mClassHandler;
	/**
	 * Writes sort, direction, page and category into the shared request and fetches that page.
	 * Page 1 replaces the list and any later page is appended, so callers choose between reload
	 * and load-more only through the page number.
	 */
	final void changeDataByParmras(String orderBy,String descOrAsc,String catid,final int page){
		goodManagementRequest.setOrderBy(orderBy);
		goodManagementRequest.setDescOrAsc(descOrAsc);
		goodManagementRequest.setP(page);
		goodManagementRequest.setCatid(catid);
		APIClient.getGoodsList(goodManagementRequest, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, String content) {
				Log.v("TAG", "onsuccess----->"+content);
				// Dismisses the dialog made by the most recent showDialog; refresh, load-more and
				// category picks open no new dialog, so this may hit one that is already closed.
				dialog.dismiss();//dialog要消失
				ResponseUtil.checkResponse(content);
				goodManagementResponse = new Gson().fromJson(content, GoodManagementResponse.class);
				if (goodManagementResponse != null) {
					if (goodManagementResponse.resOk()) {
						// Stores the next page only for the sort that was actually requested. For
						// example, a successful page 2 of "goodsnumber" sets mpage_goodsnumber to
						// 3 and leaves the other counters unchanged.
						if(goodManagementRequest.getOrderBy().equals("salenum")){
							mpage_salenum=page+1;
						}else if(goodManagementRequest.getOrderBy().equals("goodsnumber")){
							mpage_goodsnumber=page+1;
						}else if(goodManagementRequest.getOrderBy().equals("sale_time")){
							mpage_saletime=page+1;
						}
						// A page-1 success also resets the current sort's counter to 2, so
						// changing category or direction restarts paging for that sort.
						if (page == 1) {// 如果是第一页，则清除原来的数据，重新获取数据
							goods.clear();
							goods.addAll(goodManagementResponse.getData());
							goodManagementAdapter.notifyDataSetChanged();
						} else if (page != 1) {// 如果不是第一页，则继续添加数据
							goods.addAll(goodManagementResponse.getData());
							goodManagementAdapter.notifyDataSetChanged();
						}
					} else {// 没有更多数据
						// A parsed response that is not ok is treated as the end of the data; the
						// list already shown is kept. A response that parses to null is ignored
						// silently.
						ToastUtil.show(GoodManagementActivity.this,"没有更多数据");
					}
				}
			}
			@Override
			public void onFailure(Throwable error) {
				dialog.dismiss();
				// On failure the pull-refresh header is stopped here as well as in onFinish, and
				// the current list stays unchanged.
				listView.setRefreshTime(DateUtil.getCurrentDate());
				listView.stopRefresh();// 刷新结束
				ToastUtil.show(GoodManagementActivity.this,R.string.data_fail);
			} 

			@Override
			protected void onPreExecute() {
				// Only the newest goods load keeps the slot; the category load has its own.
				if (mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;
			}

			@Override
			public void onFinish() {
				// Releases the slot so the next request has nothing to cancel.
				mHttpHandler = null;
				listView.setRefreshTime(DateUtil.getCurrentDate());
				listView.stopRefresh();// 刷新结束
			}
			
		});
	}
	/**
	 * Binds the views and creates the goods list and its adapter. It has to run before the first
	 * changeDataByParmras, whose callbacks write into goods and notify this adapter.
	 */
	private void init(){
		back=(Button) findViewById(R.id.back_goodmanagement);
		addGoods=(Button) findViewById(R.id.add_goodadmin);
		saleRb=(RadioButton) findViewById(R.id.sale_num_rb);
		inventoryRb=(RadioButton) findViewById(R.id.inventory_rb);
		shelfRb=(RadioButton) findViewById(R.id.shelf_rb);
		listView = (PullRefreshListView) findViewById(R.id.goodmanager_listView);
		popwindowButton=(ImageButton) findViewById(R.id.icon_popwindow);
		saleUpDown=(ImageView)findViewById(R.id.sale_num_updown);
		inventoryUpDown=(ImageView)findViewById(R.id.inventory_num_updown);
		shelfUpDown=(ImageView)findViewById(R.id.shelf_num_updown);
		goods = new ArrayList<GoodManagementModel>();
		goodManagementAdapter = new GoodManagementAdapter(this, listView,goods);
		goodManagementAdapter.notifyDataSetChanged();
		listView.setAdapter(goodManagementAdapter);
		listView.setPullLoadEnable(true);
		// Starts the refresh animation and opens the loading dialog; the first load's callbacks
		// close both.
		listView.startRefresh();
		showDialog();
	}
	/**
	 * Kept between button taps, but the touch handler sets it to null, which makes the next tap
	 * build a new popup and fetch the categories again.
	 */
	PopupWindow myPopwindow;
	/**
	 * 分类列表的设置
	 */
	private void initPopwindow(){
		// 加载popupwindow布局
		View view=LayoutInflater.from(this).inflate(R.layout.layout_popwindow_one, null);
		
		//获取屏幕的宽高
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		//宽
		int width=dm.widthPixels;
		int height=dm.heightPixels;
		
		 // Sized to the full screen and focusable, so the popup takes all touches until it is
		 // dismissed.
		 myPopwindow=new PopupWindow(view, width, height, true);
		 myPopwindow.setAnimationStyle(R.style.AnimationFade);
		 //当点击了屏幕出popwindow消失
		 view.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			// Any touch on the popup's root dismisses it and drops the instance. The method
			// returns false, so the touch still reaches child views such as the list rows.
			if(myPopwindow!=null && myPopwindow.isShowing()){
				myPopwindow.dismiss();
				myPopwindow=null;
			}
				return false;
			}
		});
		 
		//找出控件
		 popList=(ListView) view.findViewById(R.id.popwindow_listView_one);
		 // The second list starts hidden and is shown only after a top-level row is tapped.
		 popListSecond=(ListView)view.findViewById(R.id.popwindow_listView_two);
		 
		//二级listview默认不可见
		 popListSecond.setVisibility(View.GONE);
		 
		//加载数据设置到listView中
		  getAllClass();
		//一级listView的点击
		  popList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
				// Ignores repeated taps in quick succession, as every click handler in this
				// activity does.
				if(ClickGuard.isRapidClick()){
					return;
				}
				// The second list is shown first and hidden again when the chosen top-level class
				// has no son list, for example a class returned with no subcategories.
				popListSecond.setVisibility(View.VISIBLE);
				//当一级分类没有子分类时，隐藏二级列表
				if(fatherModels.get(position).getSon()==null){
					popListSecond.setVisibility(View.GONE);
				}
				 // The son adapter looks up its rows in sons by the tapped class name, so rows
				 // line up with sons.get(classname) index by index.
				 popwindowSencondAdapter = new GoodClassSonAdapter(GoodManagementActivity.this, sons, fatherModels.get(position).getClassname());
				
				//popListSecond中的条目和sonModel中的顺序是一样的
				popListSecond.setAdapter(popwindowSencondAdapter);
				
				//二级列表的点击事件
				 popListSecond.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position_two, long id) {
						// Maps the row back through the same map and name. For class A with id 5
						// and sons a1 and a2, row 0 is the added "全部" entry, whose id 5 filters by
						// the whole class, and row 2 gives a2's id.
						catid=sons.get(fatherModels.get(position).getClassname()).get(position_two).getId();/*catid为二级分类的id*/
				        Log.v("goodadmin", "分类的id----->"+catid); 
						// Page 1 of the new catid keeps the current sort, which a later refresh
						// or load-more uses too.
						changeDataByParmras(orderBy, descOrAsc, catid, 1);
						myPopwindow.dismiss();
					}
				});

			}
		});
	}
	/**
	 * 二级列表的Adapter
	 */
	GoodClassSonAdapter popwindowSencondAdapter;
	/**
	 * 加载对话框
	 */
	Dialog dialog;
	/**
	 * Builds a new loading dialog on every call and overwrites the field, so only the latest one
	 * is dismissed by the load callbacks or cancelled in onDestroy.
	 */
	final void showDialog(){
		dialog = new Dialog(this,R.style.dialog);
		View v = LayoutInflater.from(this).inflate(R.layout.layout_loading,null);//得到加载view
		dialog.setContentView(v);//设置布局
		dialog.show();
}
	/**
	 * 记录页数
	 */
	int mpage_salenum=1;
	/**
	 * Each counter holds the next page to request for its sort field; all start at 1 and move to
	 * page+1 after each successful load for that field.
	 */
	int mpage_goodsnumber=1;
	int mpage_saletime=1;
	
	/**
	 * 获取分类的请求
	 */
	private void getAllClass(){
		// Fetches the category tree and, on success, builds fatherModels and sons together so that
		// popup row positions match their indexes.
		getAllGoodClassRequest=new GetAllGoodClassRequest();
		APIClient.getAllGoodsClass(getAllGoodClassRequest, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, String content) {
				ResponseUtil.checkResponse(content);
				Log.v("TAG", "content---->"+content);
				System.out.println("------goodlist------------content--->"+content);
				getAllGoodClassResponse=new Gson().fromJson(content, GetAllGoodClassResponse.class);
				if(getAllGoodClassResponse!=null){
					if(getAllGoodClassResponse.resOk()){
						// Example: data [A(id 5, sons a1, a2), B(id 7, no sons)] gives
						// fatherModels [全部类型, A, B] and sons {全部类型: [a1, a2], A: [全部(5), a1, a2]};
						// B gets no key.
						fatherModels=new ArrayList<GetAllGoodClassFatherModel>();
						sons=new HashMap<String, List<GetAllGoodClassSonModel>>();
						//添加一级分类
						fatherModels.add(getAllSons(getAllGoodClassResponse));
						//"全部类型"下放入所有的二级分类
						sons.put("全部类型", getAllSons(getAllGoodClassResponse).getSon());
						// The loop keeps the server order, with each top-level class placed one
						// row below its data index because of the synthetic first row.
						for(int i=0;i<getAllGoodClassResponse.getData().size();i++){
							
								fatherModels.add(getAllGoodClassResponse.getData().get(i));
							if(getAllGoodClassResponse.getData().get(i).getSon()!=null){
								//创建二级分类特殊的"全部"的id
								GetAllGoodClassSonModel model=new GetAllGoodClassSonModel();
								// The "全部" entry takes the parent's own id as both id and
								// parentid, so picking it sends the parent category as catid.
								model.setClassname("全部");
								model.setId(getAllGoodClassResponse.getData().get(i).getId());
								model.setParentid(getAllGoodClassResponse.getData().get(i).getId());
								List<GetAllGoodClassSonModel> list=new ArrayList<GetAllGoodClassSonModel>();
							        list.add(model);//添加全部
									list.addAll(getAllGoodClassResponse.getData().get(i).getSon());
								// Keyed by class name, so two top-level classes with the same name
								// share one entry and the later one overwrites the earlier.
								sons.put(getAllGoodClassResponse.getData().get(i).getClassname(), list);
								}
						}
						Log.v("TAG", "sons--tostring"+sons.toString());
						GoodClassFatherAdapter adapter=new GoodClassFatherAdapter(GoodManagementActivity.this, fatherModels);
						// The first-level list has no adapter until this succeeds; before that it
						// has no rows to tap.
						popList.setAdapter(adapter);
					}else{
						// A parsed but not-ok category response gets the same timeout message as a
						// network failure.
						ToastUtil.show(getApplicationContext(), "服务器请求超时，请稍后再试");
					}
				}
			}

			@Override
			public void onFailure(Throwable error) {
				ToastUtil.show(getApplicationContext(), "服务器请求超时，请稍后再试");
			} 

		@Override
		protected void onPreExecute() {
			// Cancels an unfinished category load so that only the latest one fills the popup
			// lists.
			if (mClassHandler != null) {
				mClassHandler.cancle();
			}
			mClassHandler = this;
		}

		@Override
		public void onFinish() {
			mClassHandler=null;
		}
		});
	}
	
	/**
	 * 获取全部的二级列表条目
	 */
	final GetAllGoodClassFatherModel getAllSons(GetAllGoodClassResponse response ){
		// Builds the synthetic "全部类型" top-level entry whose son list joins every class's
		// subcategories in server order. It is called twice per load, so the entry in fatherModels
		// and the list in sons are separate lists.
		GetAllGoodClassFatherModel model=new GetAllGoodClassFatherModel();
		model.setClassname("全部类型");
		List<GetAllGoodClassSonModel> list=new ArrayList<GetAllGoodClassSonModel>();
		for(GetAllGoodClassFatherModel mod: response.getData()){
			// Classes without subcategories add nothing; an empty data list gives an empty son
			// list.
			if(mod.getSon()!=null){
				list.addAll(mod.getSon());
			}
		}
		model.setSon(list);
		for(GetAllGoodClassSonModel m:list){
			System.out.println(m.getClassname().toString());
		}
		return model;
	}
	/**
	 * 弹出窗体
	 */
	final void getPopwindow(){
		// If an instance still exists it is only dismissed, and the caller shows that same
		// instance again without refetching. Only after the touch handler has nulled it is a new
		// popup built and the categories loaded.
		if(myPopwindow!=null){
			myPopwindow.dismiss();
		}else{
			initPopwindow();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The request object and shop id must exist before init() and the first load, because
		// every goods call reuses this request.
		goodManagementRequest=new GoodManagementRequest();
		setContentView(R.layout.layout_function_goodmanagement_main);
		shopid=SharedPrefsUtil.getString2(this, "shopid");
		goodManagementRequest.setShopId(shopid);//设置shopid
		init();
		// First load matches the starting orderBy and descOrAsc values, so refresh and load-more
		// continue with the same sort.
		changeDataByParmras("salenum", "asc", catid, 1);
		saleRb.setChecked(true);
		addGoods.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ClickGuard.isRapidClick()){
					return;
				}
				Intent intent=new Intent();
				intent.setClass(GoodManagementActivity.this, AddGoodActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
		});
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ClickGuard.isRapidClick()){
					return;
				}
				GoodManagementActivity.this.finish();
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}
		});
		saleRb.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ClickGuard.isRapidClick()){
					return;
				}
				// Each tap flips the shared direction, updates only this column's arrow and
				// reloads page 1 with the current catid. Tapping from "up" sends "desc" and shows
				// the down arrow.
				orderBy="salenum";//初始化
				if(upOrDown.equals("up")){
					upOrDown="down";
					descOrAsc="desc";
					showDialog();
					
					saleUpDown.setBackgroundResource(R.drawable.down);
					changeDataByParmras(orderBy, descOrAsc, catid, 1);
				}else{
					upOrDown="up";
					descOrAsc="asc";
					showDialog();
					saleUpDown.setBackgroundResource(R.drawable.up);
					changeDataByParmras(orderBy, descOrAsc, catid,1);
				}
			}
		});
		inventoryRb.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ClickGuard.isRapidClick()){
					return;
				}
				// Same toggle as the sales button, but with the stock field and this column's
				// arrow.
				orderBy="goodsnumber";
				if(upOrDown.equals("up")){
					showDialog();
					upOrDown="down";
					descOrAsc="desc";
					inventoryUpDown.setBackgroundResource(R.drawable.down);
					changeDataByParmras(orderBy, descOrAsc, catid,1);
				}else{
					showDialog();
					upOrDown="up";
					descOrAsc="asc";
					inventoryUpDown.setBackgroundResource(R.drawable.up);
					changeDataByParmras(orderBy, descOrAsc, catid,1);
				}
			}
		});
		
		shelfRb.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ClickGuard.isRapidClick()){
					return;
				}
				// Same toggle again for listing time.
				orderBy="sale_time";
				if(upOrDown.equals("up")){
					showDialog();
					upOrDown="down";
					descOrAsc="desc";
					shelfUpDown.setBackgroundResource(R.drawable.down);
					changeDataByParmras(orderBy, descOrAsc, catid,1);
				}else{
					showDialog();
					upOrDown="up";
					descOrAsc="asc";
					shelfUpDown.setBackgroundResource(R.drawable.up);
					changeDataByParmras(orderBy, descOrAsc, catid,1);
				}
			}
		});
		// getPopwindow makes sure an instance exists, then the popup is dropped down under the
		// title bar.
		popwindowButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ClickGuard.isRapidClick()){
					return;
				}
				//加载分类列表
				getPopwindow();
				//popwindow的显示位置
				myPopwindow.showAsDropDown(findViewById(R.id.title_relate));
			}
		});
		//刷新监听
		listView.setRefreshListener(new RefreshListener() {

			@Override
			public void onRefresh() {// 刷新时从第一页开始添加
				// All six branches make the same page-1 call. Because orderBy and descOrAsc only
				// ever hold these values, every pull-to-refresh reloads page 1 with the current
				// sort and category.
				if(orderBy.equals("salenum") && descOrAsc.equals("asc")){
					changeDataByParmras(orderBy, descOrAsc, catid,1);
				}else if(orderBy.equals("salenum") && descOrAsc.equals("desc")){
					changeDataByParmras(orderBy, descOrAsc, catid,1);
				}else if(orderBy.equals("goodsnumber") && descOrAsc.equals("desc")){
					changeDataByParmras(orderBy, descOrAsc, catid,1);
				}else if(orderBy.equals("goodsnumber") && descOrAsc.equals("asc")){
					changeDataByParmras(orderBy, descOrAsc, catid,1);
				}else if(orderBy.equals("sale_time") && descOrAsc.equals("desc")){
					changeDataByParmras(orderBy, descOrAsc, catid,1);
				}else if(orderBy.equals("sale_time") && descOrAsc.equals("asc")){
					changeDataByParmras(orderBy, descOrAsc, catid,1);
				}
			}

			@Override
			public void onLoadMore() {// 加载更多时从上次请求的页数开始添加
				// Empty values fall back to the same defaults as the fields, so one of the
				// branches below always matches.
				if(orderBy.length()==0){
					orderBy="salenum";//默认
				}
				if(descOrAsc.length()==0){
					descOrAsc="asc";//默认
				}
				// The page comes from the counter of the current sort field. With "sale_time" and
				// mpage_saletime at 3, page 3 is requested and appended on success.
				if(orderBy.equals("salenum") && descOrAsc.equals("asc")){
					changeDataByParmras(orderBy, descOrAsc, catid,mpage_salenum);
				}else if(orderBy.equals("salenum") && descOrAsc.equals("desc")){
					changeDataByParmras(orderBy, descOrAsc, catid,mpage_salenum);
				}else if(orderBy.equals("goodsnumber") && descOrAsc.equals("desc")){
					changeDataByParmras(orderBy, descOrAsc, catid,mpage_goodsnumber);
				}else if(orderBy.equals("goodsnumber") && descOrAsc.equals("asc")){
					changeDataByParmras(orderBy, descOrAsc, catid,mpage_goodsnumber);
				}else if(orderBy.equals("sale_time") && descOrAsc.equals("desc")){
					changeDataByParmras(orderBy, descOrAsc, catid,mpage_saletime);
				}else if(orderBy.equals("sale_time") && descOrAsc.equals("asc")){
					changeDataByParmras(orderBy, descOrAsc, catid,mpage_saletime);
				}
			}

		});
		//条目的点击事件
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.v("TAG", "position----->"+position);
				if(ClickGuard.isRapidClick()){
					return;
				}
			   // Subtracts one because the code treats list position 0 as not being a goods row,
			   // so the first good is at position 1.
			   String goodId= goods.get(position-1).getId();
			   String issale= goods.get(position-1).getIssale();
			   String status=goods.get(position-1).getStatus();
			   String audits=goods.get(position-1).getAudits();
			   Log.v("TAG", "商品添加二级页传的id-----》"+goodId);
			   Intent intent=new Intent();
			   intent.setClass(GoodManagementActivity.this, GoodManagementHandleActivity.class);
			   intent.putExtra("goodid", goodId);
			   intent.putExtra("issale", issale);
			   intent.putExtra("status", status);
			   intent.putExtra("audits", audits);
			   startActivity(intent);
			}
		});
}
	
	@Override
	protected void onDestroy() {
		// Only drops the goods handler reference and cancels the last loading dialog if one was
		// created; the category handler is left as is.
		if(mHttpHandler!=null){
			mHttpHandler=null;
		}
		if(dialog!=null){
			dialog.cancel();
		}
		super.onDestroy();
	}
}

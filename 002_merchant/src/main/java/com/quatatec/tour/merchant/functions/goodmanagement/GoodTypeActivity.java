/*
 * Lets the user pick up to three product subclasses and returns their names and ids to the calling
 * activity. onCreate builds the views and empty selection lists in init, then getDataFromWeb
 * fetches the class tree. On success it fills the parent grid and a map from parent name to its
 * subclasses. Tapping a parent swaps in the subclass grid, and tapping the title shows the parent
 * grid again. Subclass checkbox changes keep three parallel lists in step, and save sends two of
 * them back.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.GetAllGoodClassRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.GetAllGoodClassResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.adapter.GoodClassFatherAdapter;
import com.quatatec.tour.merchant.model.GetAllGoodClassFatherModel;
import com.quatatec.tour.merchant.model.GetAllGoodClassSonModel;
import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.userinfo.LoginActivity;
import com.quatatec.tour.merchant.widget.LoadingView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodTypeActivity extends Activity {
	private LoadingView mLoadingView;
	GoodClassFatherAdapter goodTypeGridViewAdapter;
	goodTypeSonsGridViewAdapter sonsGridViewAdapter;
	private Button save;
	private ImageButton back;
	private GetAllGoodClassRequest getAllGoodClassRequest;
	GetAllGoodClassResponse getAllGoodClassResponse;
	AsyncHttpResponseHandler mHttpHandler;
	List<GetAllGoodClassFatherModel> fatherModels; // 父类
	Map<String, List<GetAllGoodClassSonModel>> sons; // 其下属类

	/** 选择类型 **/
	List<String> seclectType;
	/**
	 * Ids of the chosen subclasses, kept index for index with seclectType.
	 */
	List<String> seclectTypeId;
	/** 选择类型checkbox **/
	List<CheckBox> checkBoxList = new ArrayList<CheckBox>();
	/**
	 * The checked boxes, in the same order as the two selection lists; its size is the selection
	 * count that save tests and that is capped at three.
	 */
	List<CheckBox> seclectcheckBoxList = new ArrayList<CheckBox>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_goodmanagement_goodtype);
		init();
		getDataFromWeb();
		classTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					gridView.setVisibility(View.VISIBLE);
				}
			}

		});
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					// The count comes from the checkbox list, so saving needs at least one checked
					// subclass.
					if (seclectcheckBoxList.size() == 0) {
						ToastUtil.show(GoodTypeActivity.this, "类型不能为空");
					} else {
						Intent intent = new Intent();
						// These casts hold because init creates both lists as ArrayList.
						intent.putStringArrayListExtra("seclectType",
								(ArrayList<String>) seclectType);
						intent.putStringArrayListExtra("seclectTypeId",
								(ArrayList<String>) seclectTypeId);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}

			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					finish();
					overridePendingTransition(R.anim.back_in, R.anim.back_out);
				}
			}
		});
	}

	private void addLoadingLayout() {
		mLoadingView = new LoadingView(getBaseContext());
		// Returning true consumes every touch, so the visible overlay blocks taps on the grids
		// beneath it.
		mLoadingView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// The overlay starts hidden; onPreExecute shows it when a request begins.
		hideLoadingView();
		addContentView(mLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void hideLoadingView() {
		mLoadingView.setVisibility(View.GONE);
	}

	public void showLoadingView() {
		mLoadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * 从网上获取商品分类数据
	 */
	private void getDataFromWeb() {
		getAllGoodClassRequest = new GetAllGoodClassRequest();
		AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				// Clearing the reference on finish means the next request's onPreExecute has no
				// completed handler to cancel.
				mHttpHandler = null;
				hideLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				ResponseUtil.checkResponse(content);
				Log.v("goodadmin", "content---->" + content);
				getAllGoodClassResponse = new Gson().fromJson(content,
						GetAllGoodClassResponse.class);
				// Gson returns null for empty content, which skips both the success and the
				// re-login branch.
				if (getAllGoodClassResponse != null) {
					// A res of "0" is treated as success; any other value logs the user out.
					if (getAllGoodClassResponse.getRes().equals("0")) {
						fatherModels = new ArrayList<GetAllGoodClassFatherModel>();
						sons = new HashMap<String, List<GetAllGoodClassSonModel>>();
						for (int j = 0; j < getAllGoodClassResponse.getData()
								.size(); j++) {
							fatherModels.add(getAllGoodClassResponse.getData()
									.get(j));
							if (getAllGoodClassResponse.getData().get(j)
									.getSon() != null) {
								for (int k = 0; k < getAllGoodClassResponse
										.getData().get(j).getSon().size(); k++) {
									// Keyed by parent class name, so a later parent with the same
									// name replaces an earlier one's subclasses. Parents whose son
									// list is null get no entry.
									sons.put(getAllGoodClassResponse.getData()
											.get(j).getClassname(),
											getAllGoodClassResponse.getData()
													.get(j).getSon());
								}
							}
						}

						goodTypeGridViewAdapter = new GoodClassFatherAdapter(
								GoodTypeActivity.this, fatherModels);
						gridView.setAdapter(goodTypeGridViewAdapter);
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								String name = fatherModels.get(position)
										.getClassname();
								// A parent with a null or empty name opens nothing.
								if (name != null && !"".equals(name)) {
									sonsGridViewAdapter = new goodTypeSonsGridViewAdapter(
											GoodTypeActivity.this, sons, name);
									if (sonsGridViewAdapter != null) {
										classTitle
												.setText(fatherModels.get(
														position).getClassname());
										// Each tap builds a fresh adapter, but selections survive
										// because they live in the activity's lists, not the
										// adapter.
										secondGridView
												.setAdapter(sonsGridViewAdapter);
										secondGridView
												.setVisibility(View.VISIBLE);
										gridView.setVisibility(View.GONE);
									}
								}
							}
						});
					} else {
						// Dropping the stored phone number and sending the user to LoginActivity
						// forces a fresh login before the page can be used again.
						SharedPrefsUtil.remove(GoodTypeActivity.this,
								"phoneNum");
						Intent intent = new Intent();
						intent.setClass(GoodTypeActivity.this,
								LoginActivity.class);
						startActivity(intent);
						SharedPrefsUtil.putBoolean(GoodTypeActivity.this,
								"fromLogin", false);
						overridePendingTransition(R.anim.back_in,
								R.anim.back_out);
						ToastUtil.show(GoodTypeActivity.this, "请重新登陆");
						finish();
					}
				}
				hideLoadingView();
			}

			@Override
			protected void onPreExecute() {
				if (null != mHttpHandler) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;
				showLoadingView();
			}

			@Override
			public void onFailure(Throwable e) {
				hideLoadingView();
				ToastUtil.show(GoodTypeActivity.this, "网络请求失败，请稍后再试！");
				super.onFailure(e);
			}
		};
		// The request runs asynchronously; the grids stay empty until onSuccess sets the adapter.
		APIClient.getAllGoodsClass(getAllGoodClassRequest, handler);
	}

	GridView gridView;
	GridView secondGridView;
	TextView classTitle;

	private void init() {
		addLoadingLayout();
		gridView = (GridView) findViewById(R.id.first_grid_item);
		secondGridView = (GridView) findViewById(R.id.second_grid_item);
		classTitle = (TextView) findViewById(R.id.type_title);
		seclectType = new ArrayList<String>();
		seclectTypeId = new ArrayList<String>();
		save = (Button) findViewById(R.id.save_goodadmin);
		back = (ImageButton) findViewById(R.id.back);
	}

	/**
	 * 商品二级分类选择适配器
	 */
	class goodTypeSonsGridViewAdapter extends BaseAdapter {

		List<GetAllGoodClassSonModel> secondlist;
		private Context context;
		private viewHolder holder;
		private String key;

		public goodTypeSonsGridViewAdapter(Context context,
				Map<String, List<GetAllGoodClassSonModel>> sonslist, String key) {
			super();
			this.context = context;
			// A parent with no entry in the map gives a null list, which getCount turns into an
			// empty grid.
			this.secondlist = sonslist.get(key);
			this.key = key;
		}

		@Override
		public int getCount() {
			return secondlist != null ? secondlist.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return secondlist != null ? secondlist.get(position) : 0;
		}

		@Override
		public long getItemId(int position) {
			return secondlist != null ? secondlist.size() : 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			holder = new viewHolder();

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.layout_function_goodmanagment_firstgirdview_item,
						null);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.first_grid);
				convertView.setTag(holder);
				// Only newly inflated checkboxes are recorded; recycled views are already in the
				// list.
				checkBoxList.add(holder.checkBox);
			} else {
				holder = (viewHolder) convertView.getTag();
			}
			holder.checkBox.setText(secondlist.get(position).getClassname());
			holder.checkBox.setTag(holder);
			// a recycled checkbox shows whether the class it now holds is chosen
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(seclectTypeId.contains(secondlist.get(position).getId()));

			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean flag) {
					System.out.println("------flag------>"+flag);
					CheckBox checkBox = (CheckBox) buttonView;
					System.out.println("-----checkBox-flag------>"+checkBox.isChecked());
					if (checkBox.isChecked()) {
						// With three already chosen, a fourth check fails this test (3 < 3 is
						// false), so the box is unchecked again and a toast explains the limit.
						if (seclectcheckBoxList.size() < 3) {
							seclectType.add(secondlist.get(position).getClassname());
							seclectTypeId.add(secondlist.get(position).getId());
							seclectcheckBoxList.add(checkBox);
						} else {
							// This uncheck re-enters the listener through the else branch.
							checkBox.setChecked(false);
							ToastUtil.show(GoodTypeActivity.this, "分类不能超过三项");
						}
					} else {
						// The undone fourth class was never added, so unchecking it leaves the lists
						// unchanged. The three lists are added to together, so one index fits all.
						int index = seclectTypeId.indexOf(secondlist.get(position).getId());
						if(index >= 0){
							seclectType.remove(index);
							seclectTypeId.remove(index);
							seclectcheckBoxList.remove(index);
						}
					}
				}
			});

			return convertView;
		}

		class viewHolder {
			CheckBox checkBox;
		}

	}
}

/*
 * Lets the user choose product themes from a list fetched from the server and shown as checkboxes
 * in a grid, then returns the chosen themes to the calling screen. onCreate inflates the layout
 * and calls init, which finds the views, adds a loading overlay and starts the theme request. When
 * the response arrives it builds the adapter. Each checkbox adds or removes its theme in two
 * parallel lists kept on the activity, so position i in the title list always matches position i
 * in the id list. Save returns both lists with RESULT_OK, and back closes the screen without
 * setting a result.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.request.GetAllThemeRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.GetAllThemeResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.GetAllThemeModel;
import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.widget.LoadingView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

/** 商品所有产品主题 */
public class GoodThemeActivity extends Activity {
	/**
	 * Holds the handler of the request in flight so that a new request can cancel it. It is
	 * cleared in onFinish.
	 */
	AsyncHttpResponseHandler mHttpHandler;
	private LoadingView mLoadingView;
	private GetAllThemeRequest getAllThemeRequest;
	GetAllThemeResponse allThemeResponse;
	private Button save;
	private ImageButton back;
	GridView gridView;
	getAllThemeAdapter allThemeAdapter;
	List<String> seclectTheme;
	List<String> seclectThemeId;
	/**
	 * Running number of checked themes. It is only written to the log.
	 */
	int count = 0;
	private void init() {
		back = (ImageButton) findViewById(R.id.back);
		getAllThemeRequest = new GetAllThemeRequest();
		gridView = (GridView) findViewById(R.id.theme_grid_item);
		addLoadingLayout();
		getAllTheme();
		// These lists are created after the request starts, but only the adapter built in the
		// response callback reads them.
		seclectTheme = new ArrayList<String>();
		seclectThemeId = new ArrayList<String>();
		save = (Button) findViewById(R.id.save);
	}

	/**
	 * The overlay starts hidden and covers the whole window, above the content view.
	 */
	private void addLoadingLayout() {
		mLoadingView = new LoadingView(this.getBaseContext());
		mLoadingView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every touch blocks the grid and buttons while the overlay is visible.
				return true;
			}
		});
		hideLoadingView();
		addContentView(mLoadingView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private void getAllTheme() {
		APIClient.getAllTheme(getAllThemeRequest, new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
				// A request that is still pending is cancelled with cancle before this one takes
				// its place.
				if (mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;
				showLoadingView();
			}

			@Override
			public void onFinish() {
				mHttpHandler = null;
				hideLoadingView();
			}

			@Override
			public void onFailure(Throwable error, String content) {
				hideLoadingView();
				ToastUtil.show(GoodThemeActivity.this, "网络请求失败，请稍后再试！");
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				hideLoadingView();
				Log.v("TAG", "所有主题-----》" + content);
				// A parse failure leaves allThemeResponse as it was, so no adapter is set on the
				// first load; the user is told the load failed.
				try {
					allThemeResponse = new Gson().fromJson(content,
							GetAllThemeResponse.class);
				} catch (Exception e) {
					ToastUtil.show(GoodThemeActivity.this, "网络请求失败，请稍后再试！");
				}
				// The grid gets an adapter only when the response parsed and reports success.
				// Otherwise the grid stays empty.
				if (allThemeResponse != null && allThemeResponse.resOk()) {
					allThemeAdapter = new getAllThemeAdapter(GoodThemeActivity.this, GoodThemeActivity.this, allThemeResponse.getData());
					gridView.setAdapter(allThemeAdapter);
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_goodmanagement_goodtheme);
		init();
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!ClickGuard.isRapidClick()){
					// The two lists grow and shrink together, so both are empty only when no theme
					// is checked.
					if(seclectTheme.size()==0 &&seclectThemeId.size() ==0){
						ToastUtil.show(GoodThemeActivity.this, "主题不能为空");
					}else{
						for(String theme :seclectTheme){
							Log.v("goodadmin", "seclectTheme----->" + theme);
						}
						Intent intent  = new Intent();
						// The casts hold because init created both lists as ArrayList.
						intent.putStringArrayListExtra("themelist", (ArrayList<String>) seclectTheme);
						intent.putStringArrayListExtra("themelistid", (ArrayList<String>) seclectThemeId);
						setResult(RESULT_OK, intent);
						GoodThemeActivity.this.finish();
					}
				}
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					GoodThemeActivity.this.finish();
					// The custom back animation is set right after finish so that it replaces the
					// default transition.
					GoodThemeActivity.this.overridePendingTransition(
							R.anim.back_in, R.anim.back_out);
				}
			}
		});
	}

	public void showLoadingView() {
		mLoadingView.setVisibility(View.VISIBLE);
	}

	public void hideLoadingView() {
		mLoadingView.setVisibility(View.GONE);
	}

	/**
	 * Reads the activity's selection lists directly, so checking a box updates the state that save
	 * returns.
	 */
	class getAllThemeAdapter extends BaseAdapter {
		List<GetAllThemeModel> model;
		private Context context;
		private viewHolder holder;

		public getAllThemeAdapter(GoodThemeActivity activity,
				Context context, List<GetAllThemeModel> data) {
			this.model = data;
			this.context = context;
		}

		@Override
		public int getCount() {
			return model.size();
		}

		@Override
		public Object getItem(int position) {
			return model.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0, so the grid cannot tell rows apart by id.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on each call but is replaced by the stored one when the view
			// is recycled.
			holder = new viewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_function_goodmanagment_firstgirdview_item, null);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.first_grid);
				convertView.setTag(holder);
			}else{
				holder = (viewHolder) convertView.getTag();
			}
			holder.checkBox.setText(model.get(position).getThemename());
			// a recycled checkbox shows whether the theme it now holds is chosen
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(seclectThemeId.contains(model.get(position).getId()));
			
			// Keeps the two lists aligned. For example, checking A (id 1) then B (id 2) gives
			// titles [A,B] and ids [1,2]. Unchecking A finds id 1 at index 0 and removes index 0
			// from both lists, leaving [B] and [2].
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						Log.v("goodadmin", "asdasdasd---->" + count);
						// The theme title is stored for the result, while the checkbox label shows
						// the theme name.
						seclectTheme.add(model.get(position).getThemetitle());
						seclectThemeId.add(model.get(position).getId());
						count = count + 1;
						Log.v("goodadmin", "asdasdasd---->" + count);
					}else{
						// remove the entry of the theme that was unchecked
						int index = seclectThemeId.indexOf(model.get(position).getId());
						// indexOf returns -1 when the id is not listed, and then nothing is
						// removed.
						if (index >= 0) {
							seclectTheme.remove(index);
							seclectThemeId.remove(index);
							count = count - 1;
						}
						Log.v("goodadmin", "asdasdasd---->" + count);
					}
				}
			});
		
			return convertView;
		}
		private class viewHolder {
			CheckBox checkBox;		
		}

	}

}

/*
 * Shows a good's four text sections (introduce, selfs, info, others), lets the merchant edit them,
 * and saves them to the server. init binds the views and reads activityTag: tag 1 is a new good
 * keyed by a goodsid read from shared prefs, and tag 2 is a published good whose texts are loaded
 * by the intent's goodsid and stay read-only until modify is tapped. Each row opens its own editor
 * activity for a result, and onActivityResult writes the returned text into the matching TextView.
 * Save builds an AddGoodThirdRequest from the non-blank TextViews, and commitParamToWeb posts it.
 * Both network calls share mHttpHandler, so starting one calls cancle on whichever handler is
 * still registered.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.AddGoodThirdRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.ShelvesRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class GoodSpecificActivity extends Activity{
	private RelativeLayout goodIntroduce;
	private RelativeLayout goodLine;
	private RelativeLayout goodPs;
	private RelativeLayout goodother;
	private ImageButton backGoodspecific;
	private String introduce;
	private String selfs;
	private String info;
	private String other;
	Button modify;
	Button save;
	List<RelativeLayout> allRelativeLayout;
	/**
	 * Set by init from the intent, defaulting to 1; onCreate and each click handler branch on it.
	 */
	int activityTag=0;
	/**
	 * Stays null until a load reply arrives, and nothing on the save path updates it.
	 */
	GetGoodsContentResponse getGoodsContentResponse;
	TextView othersContent;
	TextView selfsContent;
	TextView infoContent;
	TextView introduceContent;
	/**
	 * Used as the request id only when activityTag is 1; goodsId2, from the intent, is used when
	 * it is 2.
	 */
	String goodsid;
	String goodsId2;
	/**
	 * Matters only for tag 2: modify and a failed save set it true, and tapping save sets it
	 * false.
	 */
	boolean isModify =false;
	/**
	 * Rebuilt on every save tap, so fields left blank on a retry are not carried over from an
	 * earlier attempt.
	 */
	AddGoodThirdRequest addGoodThirdRequest;
	private ShelvesRequest shelvesRequest;
	AddGoodThirdResponse addGoodThirdResponse;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_goodmanagement_goodspecific);
		// Must run first, because it binds the views and sets the activityTag read just below.
		init();
		//如果activityTag==1表示维护新商品，activityTag==2表示维护已发布的商品
		if(activityTag==1){
			modify.setVisibility(View.INVISIBLE);
			save.setVisibility(View.VISIBLE);
			for(RelativeLayout rl : allRelativeLayout){
				rl.setEnabled(true); 
			}
		}else if(activityTag==2){
			goodsId2 = getIntent().getStringExtra("goodsid");
			getDataFromWeb();
			// Modify stays visible, so a published good opens read-only until modify swaps in the
			// save button.
			save.setVisibility(View.GONE);
		}
		
		modify.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The row handlers check this flag, not the rows' enabled state, before opening an
				// editor.
				isModify=true;
				save.setVisibility(View.VISIBLE);
				modify.setVisibility(View.GONE);
				for(RelativeLayout rl : allRelativeLayout){
					rl.setEnabled(true); 
				}
			}
		});
		save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Drops the tap when ClickGuard reports a rapid click, so one burst does not post
				// several saves.
				if (ClickGuard.isRapidClick()) {
					return;
				}
				// A published good drops back to view mode as soon as save is tapped, before the
				// server replies; a failed save puts it back in edit mode.
				if(activityTag==2){
					isModify=false;
					save.setVisibility(View.GONE);
				}
				addGoodThirdRequest = new AddGoodThirdRequest();
				// With any activityTag other than 1 or 2, no goodsid is set on the request.
				if(activityTag==1){
					addGoodThirdRequest.setGoodsid(goodsid);
				}else if(activityTag==2){
					addGoodThirdRequest.setGoodsid(goodsId2);
				}
				// Whitespace-only text is left off the request, while non-blank text is sent
				// untrimmed: "  " is omitted, but " a " goes out as " a ".
				if(!introduceContent.getText().toString().trim().equals("")){
					addGoodThirdRequest.setIntroduce(introduceContent.getText().toString());
				}
				System.out.println("-----selfsContent---->"+selfsContent.getText().toString().trim());
				// A length of zero after trim is the same test as the equals("") checks on the
				// other fields.
				if(selfsContent.getText().toString().trim().length()!=0){
					addGoodThirdRequest.setSelfs(selfsContent.getText().toString());
				}
				System.out.println("-----infoContent---->"+infoContent.getText().toString().trim());
				if(!infoContent.getText().toString().trim().equals("")){
					addGoodThirdRequest.setInfo(infoContent.getText().toString());
				}
				if(!othersContent.getText().toString().trim().equals("")){
					addGoodThirdRequest.setOthers(othersContent.getText().toString());
				}
				// Runs only after every field is set, because commitParamToWeb reads the
				// addGoodThirdRequest field, not a parameter.
				commitParamToWeb();
			}
		});
		goodIntroduce.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (ClickGuard.isRapidClick()) {
					return;
				}
				// With tag 1, or any tag but 2, the editor always opens; with tag 2 it opens only
				// after modify has been tapped.
				if (isModify==true || activityTag!=2) {
					Intent intent = new Intent();
					intent.setClass(GoodSpecificActivity.this, GoodIntroduceActivity.class);
					// Seeds the editor with the text as loaded from the server, not the current
					// on-screen text. Before a load has brought the texts, the editor opens empty.
					if(activityTag==2 && getGoodsContentResponse!=null && getGoodsContentResponse.getAttr()!=null){
						intent.putExtra("content", getGoodsContentResponse.getAttr().getIntroduce());
					}
					// Request code 11 tells onActivityResult to put the returned text in
					// introduceContent.
					startActivityForResult(intent,11);
					overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				}else{
					ToastUtil.show(GoodSpecificActivity.this, "请在编辑状态下进行操作");
				}
			}
		});
		goodLine.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if (ClickGuard.isRapidClick()) {
					return;
				}
				if (isModify==true || activityTag!=2) {
					Intent intent = new Intent();
					intent.setClass(GoodSpecificActivity.this, GoodLineActivity.class);
					if(activityTag==2 && getGoodsContentResponse!=null && getGoodsContentResponse.getAttr()!=null){
						intent.putExtra("content", getGoodsContentResponse.getAttr().getSelfs());
					}
					// Request code 12 sends the returned text to selfsContent.
					startActivityForResult(intent,12);
					overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				}else{
					ToastUtil.show(GoodSpecificActivity.this, "请在编辑状态下进行操作");
				}
			}
		});
		goodPs.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if (ClickGuard.isRapidClick()) {
					return;
				}
				if (isModify==true || activityTag!=2) {
					Intent intent = new Intent();
					intent.setClass(GoodSpecificActivity.this, GoodPsActivity.class);
					if(activityTag==2 && getGoodsContentResponse!=null && getGoodsContentResponse.getAttr()!=null){
						intent.putExtra("content", getGoodsContentResponse.getAttr().getInfo());
					}
					// Request code 13 sends the returned text to infoContent.
					startActivityForResult(intent,13);
					overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				}else{
					ToastUtil.show(GoodSpecificActivity.this, "请在编辑状态下进行操作");
				}
			}
		});
		goodother.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if (ClickGuard.isRapidClick()) {
					return;
				}
				if (isModify==true || activityTag!=2) {
					Intent intent = new Intent();
					intent.setClass(GoodSpecificActivity.this, GoodOtherActivity.class);
					if(activityTag==2 && getGoodsContentResponse!=null && getGoodsContentResponse.getAttr()!=null){
						intent.putExtra("content", getGoodsContentResponse.getAttr().getOthers());
					}
					// Request code 14 sends the returned text to othersContent.
					startActivityForResult(intent,14);
					overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				}else{
					ToastUtil.show(GoodSpecificActivity.this, "请在编辑状态下进行操作");
				}
			}
		});

		backGoodspecific.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Sets the back animation before finishing, so closing uses back_in and back_out.
				overridePendingTransition(R.anim.back_in,R.anim.back_out);
				finish();
			}
		});
	}
	//commit数据
	final void commitParamToWeb(){
		// Posts whatever the last save tap stored in addGoodThirdRequest.
		APIClient.addGoodThree(addGoodThirdRequest, new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				ToastUtil.show(GoodSpecificActivity.this, "网络请求失败，请稍后再试");
				// nothing was saved: the published good stays in edit mode to save again
				if(activityTag==2){
					isModify=true;
					save.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFinish() {
				// Clears the shared handler so the next request has nothing left to cancel.
				mHttpHandler=null;
			}

			@Override
			protected void onPreExecute() {
				// The handler here may belong to the content load, so a quick save can cut off a
				// load that has not yet replied.
				if(mHttpHandler!=null){
					mHttpHandler.cancle();
				}
				mHttpHandler=this;
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// Any exception here, including one from checkResponse, ends in the catch and
					// is treated the same as a body that does not parse.
					ResponseUtil.checkResponse(content);
					Log.v("TAG", "goodsid----->"+addGoodThirdRequest.getGoodsid());
					Log.v("TAG", "goodsid----->"+addGoodThirdRequest);
					Log.v("TAG", "specific---->"+content);
					addGoodThirdResponse = new Gson().fromJson(content, AddGoodThirdResponse.class);
				} catch (Exception e) {
					addGoodThirdResponse = null;
				}
				// res "0" is success: show msg, open a fresh list in place of the old one, close. Any
				// other res shows msg and only closes. A body that doesn't parse is a failed save.
				if(addGoodThirdResponse!=null){
					if(addGoodThirdResponse.getRes().equals("0")){
						ToastUtil.show(GoodSpecificActivity.this,addGoodThirdResponse.getMsg());
						Intent intent = new Intent();
						intent.setClass(GoodSpecificActivity.this, GoodManagementActivity.class);
						// the list under the flow is replaced, not stacked twice
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						overridePendingTransition(R.anim.back_in,R.anim.back_out);
						finish();
					}else{
						ToastUtil.show(GoodSpecificActivity.this,addGoodThirdResponse.getMsg());
						// Closes without reopening the list, so for tag 2 the view-mode switch
						// made on tap is never undone.
						finish();
					}
				}else{
					// Reuses the failure path, so the toast and, for tag 2, the return to edit
					// mode happen here too.
					onFailure(null);
				}
				
			}
			
		});
	}
	AsyncHttpResponseHandler mHttpHandler;
//从web中获取数据
	private void getDataFromWeb() {
		Log.v("TAG", "goodsid----->" + goodsId2);
		// One ShelvesRequest, built in init, is reused, and its id is overwritten on each load.
		shelvesRequest.setId(goodsId2);
		APIClient.getGoodsContent(shelvesRequest, new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				ToastUtil.show(GoodSpecificActivity.this, "网络请求失败，请稍后再试");
			}

			@Override
			public void onFinish() {
				mHttpHandler=null;
			}

			@Override
			protected void onPreExecute() {
				if(mHttpHandler!=null){
					mHttpHandler.cancle();
				}
				mHttpHandler=this;
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				ResponseUtil.checkResponse(content);
				Log.v("TAG", "getdata----->"+content);
				// Stored even when res is not "0", so the row handlers may seed editors from it;
				// their null checks on attr cover a missing model.
				getGoodsContentResponse=new Gson().fromJson(content,GetGoodsContentResponse.class);
				if(getGoodsContentResponse!=null){
					// The four TextViews are filled only when res is "0"; any other reply leaves
					// them as laid out.
					if(getGoodsContentResponse.getRes().equals("0")){
						introduceContent.setText(getGoodsContentResponse.getAttr().getIntroduce());
						selfsContent.setText(getGoodsContentResponse.getAttr().getSelfs());
						infoContent.setText(getGoodsContentResponse.getAttr().getInfo());
						othersContent.setText(getGoodsContentResponse.getAttr().getOthers());
					}
				}
			}
			
		});
	}
	private void init() {
		modify = (Button) findViewById(R.id.modify);
		backGoodspecific = (ImageButton) findViewById(R.id.back_goodspecific);
		save=(Button) findViewById(R.id.save);
		// Read on every create from the "goodsid" pref, though only the tag-1 save path uses it.
		goodsid = SharedPrefsUtil.getString2(this, "goodsid");
		introduceContent = (TextView) findViewById(R.id.introduce);
		selfsContent = (TextView) findViewById(R.id.selfs);
		infoContent = (TextView) findViewById(R.id.info);
		othersContent = (TextView) findViewById(R.id.others);
		goodIntroduce = (RelativeLayout) findViewById(R.id.good_introduce_specific);
		goodLine = (RelativeLayout) findViewById(R.id.good_line_specific);
		goodPs = (RelativeLayout) findViewById(R.id.good_ps_specific);
		goodother = (RelativeLayout) findViewById(R.id.good_other_specific);
		shelvesRequest = new ShelvesRequest();
		// A missing extra gives 1, so the screen opens editable as a new good.
		activityTag=getIntent().getIntExtra("activityTag",1);
		Log.v("TAG", "activityTag----->"+activityTag);
		// Lets modify and the tag-1 branch enable all four rows in one loop.
		allRelativeLayout = new ArrayList<RelativeLayout>();
		allRelativeLayout.add(goodIntroduce);
		allRelativeLayout.add(goodLine);
		allRelativeLayout.add(goodPs);
		allRelativeLayout.add(goodother);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.v("TAG", "return ----->" + requestCode + resultCode + data);
		// Only RESULT_OK with data changes a view; a cancelled editor leaves the old text on
		// screen.
		if(requestCode == 11 && resultCode == RESULT_OK){
			if(data!=null){
				// Each editor returns under its own extra name: "introduce", "line", "ps" and
				// "other" for codes 11 to 14.
				String shopintro = data.getStringExtra("introduce");
				Log.v("TAG", "shopintro" +shopintro);
				introduceContent.setText(shopintro);
			}
		}
		if(requestCode == 12 && resultCode == RESULT_OK){
			if(data!=null){
				String line = data.getStringExtra("line");
				Log.v("TAG", "line" +line);
				selfsContent.setText(line);
			}
		}
		if(requestCode == 13 && resultCode == RESULT_OK){
			if(data!=null){
				String ps = data.getStringExtra("ps");
				Log.v("TAG", "ps" +ps);
				infoContent.setText(ps);
			}
		}
		if(requestCode == 14 && resultCode == RESULT_OK){
			if(data!=null){
				String oth = data.getStringExtra("other");
				Log.v("TAG", "other" +oth);
				othersContent.setText(oth);
			}
		}
	}
}

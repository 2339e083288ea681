/*
 * Shows the merchant's shop level and shop name, and sends the upgrade button to a screen chosen
 * by the level and review status. Each onResume calls getInitData, which posts a level request for
 * the stored bususerid. Its success callback keeps the parsed reply in mylvdata and sets the texts
 * and the button label. onClick reads that same mylvdata, so a tap before any reply has arrived
 * fails inside its try block and does nothing. mHttpHandler tracks the request in flight so that a
 * newer request cancels the older one.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.MyLevelRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.MyLevelResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.NetworkUtil;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class MyLevelActivity extends Activity implements View.OnClickListener{
	
	private ImageButton ib_back;
	TextView tv_mylv;
	Button bt_updata;
	/**
	 * Last parsed level reply. It is null until the first successful request and is replaced by
	 * each later one; onClick depends on it.
	 */
	MyLevelResponse mylvdata;
	TextView tv_shopname;
	
	/**
	 * Handler of the level request in flight. onPreExecute sets it and onFinish clears it, so it
	 * is non-null only while a request runs.
	 */
	AsyncHttpResponseHandler mHttpHandler;
	
	private void getInitData()
	{	
			MyLevelRequest lv = new MyLevelRequest();
			lv.setBususerid(SharedPrefsUtil.getString2(this, "bususerid"));
			
			APIClient.getMyLevel(lv,new AsyncHttpResponseHandler(){
				

			@Override
				public void onFailure(Throwable error) {
					super.onFailure(error);
					
				}

				@Override
				public void onFinish() {
					mHttpHandler=null;
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					ResponseUtil.checkResponse(content);
					
					try{
						Gson gson=new Gson();
						mylvdata=gson.fromJson(content, MyLevelResponse.class);
						// Only a res of 0 updates the views; any other code shows the server's msg
						// as a toast. A parse error, or a null level, lands in the catch and shows
						// the load-failure toast.
						if (mylvdata.getRes() == 0) {
							
							tv_mylv.setText(mylvdata.getLevel());
							tv_shopname.setText(mylvdata.getShopname());
							
							// Level "0" asks the user to open the online cashier first, "1" offers
							// the recommended upgrade, and "2" is the top level, so the button is
							// hidden and made unclickable. Any other value leaves the label
							// unchanged.
							if(mylvdata.getLevel().equals("0"))
							{
								bt_updata.setText("请先开通在线收银台后再升级");
								
							}else if(mylvdata.getLevel().equals("1"))
							{	
								bt_updata.setText("我要升级(推荐)");
								
							}else if(mylvdata.getLevel().equals("2"))
							{
								bt_updata.setText("您的店铺已是最高等级");
								bt_updata.setVisibility(View.INVISIBLE);
								bt_updata.setClickable(false);
							}

						} else {
							ToastUtil.show(MyLevelActivity.this,
									mylvdata.getMsg());

						}
					}
					catch(Exception e){
						e.printStackTrace();
						ToastUtil.show(MyLevelActivity.this, "数据加载失败");
					}					
				}

				@Override
				protected void onPreExecute() {
					// Cancels an earlier level request that is still running, so only the newest
					// reply updates the views when onResume fires again quickly.
					if (mHttpHandler != null) {
						mHttpHandler.cancle();
					}
					mHttpHandler = this;
				}
					});
	}

	private void initViews()
	{
		ib_back = (ImageButton)findViewById(R.id.back);
		ib_back.setOnClickListener(this);
		tv_mylv = (TextView)findViewById(R.id.tv_mylevel);
		bt_updata = (Button)findViewById(R.id.bt_updata);
		bt_updata.setOnClickListener(this);
		
		//我的店铺等级、店铺名称
		tv_shopname = (TextView)findViewById(R.id.tv_shopname);
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.bt_updata:
			try
			{
				// Only level 1 navigates. Upstatus "1" opens the submit screen. "2" and "4" open
				// the check screen with the status passed as "states", and "4" also passes the
				// refusal reason as "refuse".
				if(mylvdata.getLevel().equals("1"))
				{	
					
					//如果level为1，则根据其审核状态来判断进入哪个页面
					if(mylvdata.getUpstatus().equals("1"))
					{
						Intent intent = new Intent();
						intent.setClass(MyLevelActivity.this, UpdataSubmitActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
					}else if(mylvdata.getUpstatus().equals("2"))
					{
						Intent intent = new Intent(MyLevelActivity.this, UpdataLevelCheckActivity.class);
						intent.putExtra("states", mylvdata.getUpstatus());
						startActivity(intent);
						overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
					}else if(mylvdata.getUpstatus().equals("3"))
					{
						
					}else if(mylvdata.getUpstatus().equals("4"))
					{
						Intent intent = new Intent(MyLevelActivity.this, UpdataLevelCheckActivity.class);
						intent.putExtra("states", mylvdata.getUpstatus());
						intent.putExtra("refuse", mylvdata.getRefuseeason());
						startActivity(intent);
						overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
					}
					
					
				}
				
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		     break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_setting_mylevel);
		initViews();
		// Only warns when offline; the request made in onResume still runs.
		if (!NetworkUtil.isNetworkAvailable(MyLevelActivity.this)) {
			NetworkUtil.showNetworkDialog(MyLevelActivity.this);
		}
		
	}
	
	@Override
	protected void onResume() {
		// Fetching here instead of in onCreate reloads the level each time the screen returns to
		// the front, for example after coming back from the upgrade screens.
		getInitData();
		super.onResume();
	}
	
	

}

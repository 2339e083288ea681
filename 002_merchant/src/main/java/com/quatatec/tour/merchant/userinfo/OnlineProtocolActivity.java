/*
 * Displays a web page or bundled HTML file named by the "title" and "url" intent extras, and lets
 * the user confirm having read it. onCreate must read both extras before initView, which shows and
 * compares the title, and initData then loads the URL. The read button returns result code 10 with
 * isorno set to "1", which OpenFengHuangBaoActivity uses to tick its agreement box.
 */
package com.quatatec.tour.merchant.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;

public class OnlineProtocolActivity extends Activity implements View.OnClickListener {

	private WebView wv;
	private String url;
	private String title_text;
	private ImageButton back;
	private Button btn;
	private RelativeLayout rl_bottom;
	private TextView tv_title;

	private void initData() {
		wv.loadUrl(url);// 加载这个网址
		// Every link followed inside the page loads into this same WebView instead of leaving the
		// app.
		wv.setWebViewClient(new WebViewClient() {// 是在当前的webview中跳转到新的url
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title_text);
		wv = (WebView) findViewById(R.id.wv);

		rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
		// The bottom bar is hidden for the info page that OpenFengHuangBaoActivity opens with
		// exactly this title. The title extra is required, since equals is called on it.
		if (title_text.equals("北京农商银行\"凤凰宝\"")) {
			rl_bottom.setVisibility(View.GONE);
		}

		WebSettings webSetting = wv.getSettings();
		webSetting.setDomStorageEnabled(true);
		webSetting.setJavaScriptEnabled(true); // 设置这个属性，使页面支持JavaScript
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true); // JS脚本弹框：window.open("")
		// 8 MB, that is 8,388,608 bytes, of app cache kept in the app's private "cache" directory
		// set just below.
		webSetting.setAppCacheMaxSize(1024 * 1024 * 8);// 设置缓冲大小
		String appCacheDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		webSetting.setAppCachePath(appCacheDir);
		webSetting.setAllowFileAccess(true);
		webSetting.setAppCacheEnabled(true);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

		back = (ImageButton) findViewById(R.id.ib_back);
		back.setOnClickListener(this);
		btn = (Button) findViewById(R.id.bt_read);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.bt_read:
			Intent intent = new Intent();
			intent.putExtra("isorno", "1");
			this.setResult(10, intent);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_registerprotocol);
		title_text = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		initView();
		initData();
	};

}

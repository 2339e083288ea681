/*
 * Hosts a WebView that shows the "jumpUrl" intent extra, loaded as HTML data, with JavaScript, DOM
 * storage and an app cache enabled. init finds the views, reads the xcy_shopid and xcy_num values
 * from the shared cookie store, configures the WebView and loads the content. onCreate then sets
 * the title and the back button. The Handler can also reload htmlResponse, or show a network
 * toast, when it receives the matching message code.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.storage.CookieStorage;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class OnlineCashierActivity extends Activity {

	

	private Button back;
	private TextView titleText;
    String htmlResponse;
    private String shopid="";
    private String num="";
	WebView webView;

	/**
	 * Message 34 configures the WebView and loads htmlResponse as HTML, and message 51 shows the
	 * network-problem toast. Any other code is ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			//设置加载网页
			case 34:
				webView.getSettings().setJavaScriptEnabled(true);
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						webView.loadUrl(url);
						return true;
					}

				});
				webView.loadDataWithBaseURL(null, htmlResponse, "text/html",
	                    "utf-8", null);

				break;
			case 51:
				Toast.makeText(OnlineCashierActivity.this, "网络不给力", Toast.LENGTH_SHORT)
						.show();
				break;

			}
		}
	};
	
	private void init() {
		titleText = (TextView) findViewById(R.id.title_text);
		back = (Button) findViewById(R.id.back_order_quarry);
		webView = (WebView) findViewById(R.id.webView_order_quarry);
		List<Cookie> cookies = CookieStorage.getInstance().getCookies();
		
		// A later cookie with the same name overwrites an earlier one's value. If no cookie
		// matches, shopid and num keep their initial values.
		for (int i = 0; i < cookies.size(); i++) {
			if (cookies.get(i).getName().equals("xcy_shopid"))

			{
				shopid = cookies.get(i).getValue();

			}
			if (cookies.get(i).getName().equals("xcy_num"))

			{
				num = cookies.get(i).getValue();

			}

		}
		System.out.println("Cookies:"+cookies);

		
		Intent intent=getIntent();
		jumpUrl=intent.getStringExtra("jumpUrl");
		// A missing or empty extra only shows a toast. Setup and loading still continue below with
		// that value.
		if(jumpUrl==null||jumpUrl.equals("")||jumpUrl.length()==0){
			Toast.makeText(OnlineCashierActivity.this, "网络不给力", Toast.LENGTH_SHORT)
			.show();
			
		}
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Caps the application cache at 1024 * 1024 * 8 = 8,388,608 bytes, stored in the
		// app-private "cache" directory set just below.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = getApplicationContext()
				.getDir("cache", Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);// 启动缓存
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存的模式
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				webView.loadUrl(url);
				return true;
			}

		});
		// The extra is passed as the page content itself with no base URL, so relative links in it
		// have nothing to resolve against.
		webView.loadDataWithBaseURL(null, jumpUrl, "text/html",
                "utf-8", null);
	}
	private String jumpUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_ordermanagement_quarry);
		// init must run after setContentView so that findViewById finds the views. It must also
		// run before the title and listener lines, because it assigns titleText and back.
		init();
		
		
		titleText.setText("示例银行");
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OnlineCashierActivity.this.finish();
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}
		});

	}

}

/*
 * Opens a fixed external web page in a WebView with JavaScript and built-in zoom controls enabled;
 * the back button finishes the activity with the back transition animation.
 */
package com.quatatec.tour.merchant.functions.ordermanagement;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.quatatec.tour.merchant.R;

public class OrderQuarryActivity extends Activity {
	private Button back;
	private WebView webView;
	private void init(){
		back=(Button) findViewById(R.id.back_order_quarry);
		webView=(WebView) findViewById(R.id.webView_order_quarry);
		WebSettings setting=webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setBuiltInZoomControls(true);
		// The page address is fixed; the settings above apply before it loads.
		webView.loadUrl("http://www.express-sf.cn");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_ordermanagement_quarry);
		init();
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
			}
		});
	}

}

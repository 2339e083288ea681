/*
 * Edits the shop introduction received under "intrduce" and, on commit, returns the trimmed text
 * under "shopintrodues" with RESULT_OK. Text that is empty after trimming shows a toast, and the
 * screen stays open.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.KeyboardUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;

/**
 * 店剖介绍
 * 
 */
public class ShopIntrduceActivity extends Activity {

	private Button back;
	EditText shopIntroduesContent;
	private Button shopIntro;
	String shopContent;

	private String introduce;

	private void init() {
		// The "intrduce" extra must be present, because its length is read below.
		introduce = getIntent().getStringExtra("intrduce");
		back = (Button) findViewById(R.id.back);
		shopIntroduesContent = (EditText) findViewById(R.id.shopintrodues_content);
		shopIntroduesContent.setText(introduce);
		// Puts the cursor at the end of the existing text.
		shopIntroduesContent.setSelection(introduce.length());
		shopIntro = (Button) findViewById(R.id.commit_shopintro);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_settting_shopintrduce);
		init();
		shopIntro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shopContent = shopIntroduesContent.getText().toString().trim();
				// Trimming first means whitespace-only input counts as empty.
				if (shopContent.equals("") || shopContent.length() == 0) {
					ToastUtil.showToast(ShopIntrduceActivity.this,
							"店铺介绍内容不能为空");
				} else {
					Intent intent = new Intent();
					intent.putExtra("shopintrodues", shopContent);
					// The result is set before finish so the caller receives it.
					setResult(RESULT_OK, intent);

					ShopIntrduceActivity.this.finish();

				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back finishes without a result, so the caller's RESULT_OK check fails and the
				// introduction stays as it was.
				ShopIntrduceActivity.this.finish();
				KeyboardUtil.hideKeyboard(ShopIntrduceActivity.this, v);

			}
		});
	}
}

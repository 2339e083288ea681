/*
 * Edits free-text route information. The field is pre-filled from the "content" extra when
 * present. Save returns the text under "line" with RESULT_OK only if it contains a non-whitespace
 * character; otherwise a toast suggests going back instead. Back finishes without a result, which
 * leaves RESULT_CANCELED for the caller.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.ToastUtil;

public class GoodLineActivity extends Activity {

	private Button back;
	EditText content;
	private Button save;

	/** 初始化组件 */
	private void init() {
		back = (Button) findViewById(R.id.back);
		content = (EditText) findViewById(R.id.content);
		save = (Button) findViewById(R.id.save_line);
		// Without this extra the field keeps its layout default.
		if (getIntent().getStringExtra("content") != null) {
			content.setText(getIntent().getStringExtra("content"));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_goodmanagement_goodline);
		this.init();
		this.back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
				finish();
			}
		});
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ClickGuard.isRapidClick()) {
					String text = content.getText().toString();
					// Whitespace-only input is rejected, but accepted text is returned untrimmed.
					if (!text.trim().equals("")) {
						Intent intent = new Intent();
						intent.putExtra("line", text);
						setResult(RESULT_OK, intent);
						finish();
					} else {
						ToastUtil.show(GoodLineActivity.this,
								"请添加线路信息,若无需添加请点击返回");
					}
				}
			}
		});
	}
}

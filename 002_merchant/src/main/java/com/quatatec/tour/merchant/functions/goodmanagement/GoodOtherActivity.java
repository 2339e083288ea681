/*
 * A small editor screen for a goods item's extra text. It prefills the text box from the "content"
 * extra, returns the typed text under "other" with RESULT_OK on save, and closes without a result
 * on back. Saving rejects blank or whitespace-only text with a toast.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.ClickGuard;
import com.quatatec.tour.merchant.tools.ToastUtil;

public class GoodOtherActivity extends Activity
{
	private Button back;
	private Button save;
	EditText content;

	private void init()
	{
		back = (Button) findViewById(R.id.back);
		content = (EditText) findViewById(R.id.content);
		save = (Button) findViewById(R.id.save_other);
		// Without a "content" extra the box stays empty.
		if (getIntent().getStringExtra("content") != null)
		{
			content.setText(getIntent().getStringExtra("content"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_goodmanagement_goodonther);
		// init must run after setContentView so findViewById finds the views, and before the
		// listeners are attached, since it assigns back and save.
		init();
		back.setOnClickListener(new BackListener(this));
		save.setOnClickListener(new SaveListener(this));
	}

	static class BackListener implements View.OnClickListener {

		final GoodOtherActivity activity;

		BackListener(GoodOtherActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Back finishes without calling setResult, so the caller receives RESULT_CANCELED.
			activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
			activity.finish();
		}
	}

	static class SaveListener implements View.OnClickListener {

		final GoodOtherActivity activity;

		SaveListener(GoodOtherActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) 
		{
			if (!ClickGuard.isRapidClick()) 
			{				
				String text = activity.content.getText().toString();
				// Trimming is used only for the blank test; for example "  " is refused.
				if(!text.trim().equals("")){
					Intent intent = new Intent();
					intent.putExtra("other", text);
					// The untrimmed text is returned under "other".
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}else{
					ToastUtil.show(activity, "请填写内容,若无需添加请点击返回");
				}
			}
		}
	}
}

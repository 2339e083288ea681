package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.quatatec.tour.merchant.R;

public class GoodPsActivity extends Activity
{
	private Button back;
	private Button save;
	EditText content;

	private void init()
	{
		back = (Button) findViewById(R.id.back);
		content = (EditText) findViewById(R.id.content);
		save = (Button) findViewById(R.id.save_ps);
		// A "content" extra prefills the existing hint; with no extra the field starts empty.
		if (getIntent().getStringExtra("content") != null)
		{
			content.setText(getIntent().getStringExtra("content"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_goodmanagement_goodps);
		init();
		// Listeners are attached after init, because init is what assigns back and save.
		back.setOnClickListener(new GoodPsActivity$1(this));
		save.setOnClickListener(new GoodPsActivity$2(this));
	}
}

/*
 * Shows one official notice. Its title, content and time come from the intent extras put there by
 * the official list's item click, and the back button closes the screen through
 * InfoBackClickListener. When an extra is missing, the matching text view shows empty text.
 */
package com.quatatec.tour.merchant.functions.message;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;

public class OfficalMessageInfoActivity extends Activity {
	private TextView titleView, contentView, timeView;
	private ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_function_message_offical_info);
		backButton = (ImageButton) findViewById(R.id.back_officalMessage);
		titleView = (TextView) findViewById(R.id.notice_title);
		contentView = (TextView) findViewById(R.id.notice_content);
		timeView = (TextView) findViewById(R.id.notice_data);
		titleView.setText(getIntent().getStringExtra("title_message"));
		contentView.setText(getIntent().getStringExtra("content_message"));
		timeView.setText(getIntent().getStringExtra("subtime_message"));
		backButton.setOnClickListener(new InfoBackClickListener(this));
	}

}

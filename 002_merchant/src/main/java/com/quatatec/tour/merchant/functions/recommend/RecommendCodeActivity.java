/*
 * Shows the merchant's recommendation code and links to the list of recommended accounts. onCreate
 * picks the id from shared preferences according to the fromLogin flag and hides the user entry.
 * When the id is not blank, it starts a GetMyCodeRequest whose CodeResponseHandler fills
 * myCodeText. onClick handles all three registered views, and both list entries open
 * RecommendListActivity.
 */
package com.quatatec.tour.merchant.functions.recommend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.request.GetMyCodeRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class RecommendCodeActivity extends Activity implements View.OnClickListener {
    private ImageButton backButton;
    private RelativeLayout merchantLayout;
    private LinearLayout userLayout;
    TextView myCodeText;
    private String uid;
    private GetMyCodeRequest request;
    /**
     * Shared with CodeResponseHandler, which uses it to cancel an earlier request and clears it
     * when done.
     */
    AsyncHttpResponseHandler responseHandler;

    /**
     * Routes clicks by view id. The back case finishes before setting the back transition, and the
     * two list cases start the same activity with the forward transition.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_recommendcode:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.have_recom_merchant_linear:
                Intent intent = new Intent();
                intent.setClass(RecommendCodeActivity.this, RecommendListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.have_recom_user_linear:
                Intent intent1 = new Intent();
                intent1.setClass(RecommendCodeActivity.this, RecommendListActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_function_recommedcode);
        myCodeText = (TextView) findViewById(R.id.mycode_recommemed);
        backButton = (ImageButton) findViewById(R.id.back_recommendcode);
        merchantLayout = (RelativeLayout) findViewById(R.id.have_recom_merchant_linear);
        userLayout = (LinearLayout) findViewById(R.id.have_recom_user_linear);

        // true selects the "uid" preference, and false selects the "bususeridTwo" one.
        boolean fromUser = SharedPrefsUtil.getBoolean2(this, "fromLogin");


        if (fromUser) {
            uid = SharedPrefsUtil.getString2(this, "uid");
        } else {
            uid = SharedPrefsUtil.getString2(this, "bususeridTwo");
        }
        Log.v("TAG", "uid----->" + uid);
        // The user entry is hidden, so only the merchant entry can open the list, though both stay
        // registered as click targets.
        userLayout.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        merchantLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);

        // Skips the request for an empty or whitespace-only id. For example, "  " has length 2 but
        // trims to empty.
        if (uid.length() != 0 && !uid.trim().toString().equals("")) {
            request = new GetMyCodeRequest();
            request.setUid(uid);
            APIClient.getMyCode(request, new CodeResponseHandler(this));

        }

    }

}

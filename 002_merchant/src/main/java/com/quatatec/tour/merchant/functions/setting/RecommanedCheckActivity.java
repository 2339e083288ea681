package com.quatatec.tour.merchant.functions.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.request.AddSendCodeRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetMyCodeRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Screen that shows the merchant's own recommendation code and lets them submit a code they were
 * given.
 */
public class RecommanedCheckActivity extends Activity {
    private ImageButton back;
    private Button recommanedCommit;
    private GetMyCodeRequest getMyCodeRequest;
    TextView recommanedShow;
    EditText recommanedInput;
    /**
     * Holds the handler of the request in flight. Both request handlers set it before they start
     * and clear it when they finish; a new request cancels one still running, except that a
     * submission leaves the own-code fetch to finish.
     */
    AsyncHttpResponseHandler mHttpHandler;
    String uid;
    String sendCode;


    /**
     * 初始化相关控件
     */
    private void init() {
        recommanedInput = (EditText) findViewById(R.id.recommaned_content);
        recommanedShow = (TextView) findViewById(R.id.recommaned_textView);
        back = (ImageButton) findViewById(R.id.back);
        recommanedCommit = (Button) findViewById(R.id.recommaned_commit_button);


        getMyCodeRequest = new GetMyCodeRequest();

        //登录人id
        uid = SharedPrefsUtil.getString2(this, "uid");

    }


    /**
     * 从服务器获取推荐码
     */
    private void getDataFromWeb() {
        getMyCodeRequest.setUid(uid);
        // The reply handler writes into recommanedShow, so init() must have run before this call.
        APIClient.getMyCode(getMyCodeRequest, new RecommanedCheckActivity$2(this));
    }


    //设置推荐码
    AddSendCodeRequest addSendCodeRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_function_setting_recommedcode);
        // init() has to come first, because getDataFromWeb() reads uid and getMyCodeRequest, which
        // are set there.
        init();
        getDataFromWeb();

        recommanedCommit.setOnClickListener(new RecommanedCheckActivity$1(this));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
        });

    }


}

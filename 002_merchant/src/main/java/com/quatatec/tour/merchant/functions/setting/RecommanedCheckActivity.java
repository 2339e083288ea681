/*
 * Lets the logged-in user see their own recommend code and submit another user's code. onCreate
 * binds the views and reads uid from shared preferences, then fetches the user's own code at once;
 * MyCodeHandler writes the returned code into the text view. Tapping commit reads the input box
 * and posts uid plus the entered code, showing the server message as a toast when res is "0". Both
 * response handlers share the activity's mHttpHandler slot. Gson parses the replies into the two
 * nested response classes.
 */
package com.quatatec.tour.merchant.functions.setting;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.AddSendCodeRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetMyCodeRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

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
    /**
     * Logged-in user id, read in init and sent with both the code fetch and the code submission.
     */
    String uid;
    /**
     * Last text taken from the input box; it is overwritten on every commit tap, before the empty
     * check runs.
     */
    String sendCode;


    /**
     * 初始化相关控件
     */
    private void init() {
        recommanedInput = (EditText) findViewById(R.id.recommaned_content);
        recommanedShow = (TextView) findViewById(R.id.recommaned_textView);
        back = (ImageButton) findViewById(R.id.back);
        recommanedCommit = (Button) findViewById(R.id.recommaned_commit_button);


        // Created once and reused, and getDataFromWeb sets uid on it again before each send.
        getMyCodeRequest = new GetMyCodeRequest();

        //登录人id
        uid = SharedPrefsUtil.getString2(this, "uid");

    }


    /**
     * 从服务器获取推荐码
     */
    private void getDataFromWeb() {
        // uid must already be loaded, so onCreate calls init before this method; whatever
        // getString2 returned is sent unchanged.
        getMyCodeRequest.setUid(uid);
        APIClient.getMyCode(getMyCodeRequest, new MyCodeHandler(this));
    }


    //设置推荐码
    AddSendCodeRequest addSendCodeRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_function_setting_recommedcode);
        // Must run first, because it binds the views the handlers write to and loads uid for the
        // request.
        init();
        getDataFromWeb();

        recommanedCommit.setOnClickListener(new SendCodeClickListener(this));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish comes before overridePendingTransition so the back animations apply to
                // this closing screen.
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
        });

    }

    /**
     * Static nested listener that holds the activity explicitly; each tap builds a fresh
     * AddSendCodeRequest from the current input.
     */
    static class SendCodeClickListener
        implements View.OnClickListener
    {
        final RecommanedCheckActivity activity;

        SendCodeClickListener(RecommanedCheckActivity activity)
        {
            this.activity = activity;
        }

        public void onClick(View view)
        {
            this.activity.sendCode = this.activity.recommanedInput.getText().toString();
            // Only an empty string is refused. Input is not trimmed, so "  " (length 2) is sent as
            // two spaces.
            if (this.activity.sendCode.length() == 0)
            {
                ToastUtil.show(this.activity, "请输入推荐码");
                return;
            }
            this.activity.addSendCodeRequest = new AddSendCodeRequest();
            this.activity.addSendCodeRequest.setUid(this.activity.uid);
            this.activity.addSendCodeRequest.setSendcode(this.activity.sendCode);
            APIClient.addSendCode(this.activity.addSendCodeRequest, new SendCodeHandler(this));
        }
    }

    /**
     * Reaches the activity through the listener that created it; each tap makes a new handler.
     */
    static class SendCodeHandler extends AsyncHttpResponseHandler {
        final SendCodeClickListener listener;

        SendCodeHandler(SendCodeClickListener listener) {
            super();
            this.listener = listener;
        }

        public void onFailure(Throwable error) {
            super.onFailure(error);
        }

        public void onFinish() {
            this.listener.activity.mHttpHandler = null;
        }

        protected void onPreExecute() {
            // Cancel an earlier submission still running; the own-code fetch goes on
            if (this.listener.activity.mHttpHandler instanceof SendCodeHandler) {
                this.listener.activity.mHttpHandler.cancle();
            }
            this.listener.activity.mHttpHandler = this;
        }

        public void onSuccess(int statusCode, String content) {
            ResponseUtil.checkResponse(content);
            addSendCodeResponse response = new Gson().fromJson(content, addSendCodeResponse.class);
            // Only res "0" gives feedback, a toast of the server msg. Any other res, or a null
            // parse result, shows nothing.
            if ((response != null) && (response.getRes().equals("0"))) {
                ToastUtil.show(this.listener.activity, response.msg);
            }
        }
    }

    static class MyCodeHandler extends AsyncHttpResponseHandler {
        final RecommanedCheckActivity activity;

        MyCodeHandler(RecommanedCheckActivity activity) {
            super();
            this.activity = activity;
        }

        public void onFailure(Throwable error) {
            super.onFailure(error);
        }

        public void onFinish() {
            this.activity.mHttpHandler = null;
        }

        protected void onPreExecute() {
            // Cancel the request still running before this one starts
            if (this.activity.mHttpHandler != null) {
                this.activity.mHttpHandler.cancle();
            }
            this.activity.mHttpHandler = this;
        }

        public void onSuccess(int statusCode, String content) {
            ResponseUtil.checkResponse(content);
            Log.v("message", "checkResponse----->" + content);

            getMyCodeResponse response = new Gson().fromJson(content, getMyCodeResponse.class);
            // On res "0", data holds the user's own code and replaces the text view's content;
            // otherwise the view keeps what it showed.
            if ((response != null) && (response.getRes().equals("0"))) {
                Log.v("message", "response.getMsg()=====>" + response.getData());
                this.activity.recommanedShow.setText(response.getData());
            }
        }
    }

    /**
     * 设置推荐码
     */
    static class addSendCodeResponse {
        /**
         * Compared with "0" to decide success; Gson fills it by field name from the JSON key res.
         */
        private String res;

        String msg;

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

    /**
     * 获取推荐码
     */
    static class getMyCodeResponse {
        private String res;

        /**
         * The user's own recommend code as a plain string, shown directly in recommanedShow.
         */
        private String data;

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }


    }
}

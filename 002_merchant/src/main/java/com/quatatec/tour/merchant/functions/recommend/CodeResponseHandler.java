/*
 * Receives the user's code for RecommendCodeActivity and writes the JSON body's "data" string into
 * myCodeText. The activity's responseHandler slot keeps only one request live at a time.
 */
package com.quatatec.tour.merchant.functions.recommend;

import com.quatatec.tour.merchant.tools.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

final class CodeResponseHandler extends AsyncHttpResponseHandler {
    final RecommendCodeActivity activity;

    CodeResponseHandler(RecommendCodeActivity recommendCodeActivity) {
        this.activity = recommendCodeActivity;
    }

    /**
     * No message is shown on failure, and the text view keeps what it had.
     */
    public final void onFailure(Throwable error) {
        super.onFailure(error);
    }

    public final void onFinish() {
        this.activity.responseHandler = null;
    }

    protected final void onPreExecute() {
        if (this.activity.responseHandler != null) {
            this.activity.responseHandler.cancle();
        }
        this.activity.responseHandler = this;
    }

    public final void onSuccess(int statusCode, String   content) {
        super.onSuccess(statusCode, content);
        if (content != null) {
            try {
                // A body that is not JSON or has no "data" key throws here and shows a toast. A
                // null body is ignored.
                JSONObject json = new JSONObject(content);
                String mycode = json.getString("data");
                this.activity.myCodeText.setText(mycode);

            } catch (Exception e) {
                ToastUtil.showToast(this.activity, "网络请求失败，请稍候再试！");
            }
        }
    }
}

package com.quatatec.tour.merchant.functions.setting;

import android.view.View;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.request.AddSendCodeRequest;
import com.quatatec.tour.merchant.tools.ToastUtil;

/**
 * Click handler for the commit button, which sends the typed code together with the logged-in uid.
 */
class RecommanedCheckActivity$1
  implements View.OnClickListener
{
  final RecommanedCheckActivity this$0;

  RecommanedCheckActivity$1(RecommanedCheckActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View view)
  {
    this.this$0.sendCode = this.this$0.recommanedInput.getText().toString();
    // Empty input shows a prompt and sends nothing. Input made only of spaces is not trimmed and
    // is sent as typed.
    if (this.this$0.sendCode.length() == 0)
    {
      ToastUtil.show(this.this$0, "请输入推荐码");
      return;
    }
    this.this$0.addSendCodeRequest = new AddSendCodeRequest();
    this.this$0.addSendCodeRequest.setUid(this.this$0.uid);
    this.this$0.addSendCodeRequest.setSendcode(this.this$0.sendCode);
    APIClient.addSendCode(this.this$0.addSendCodeRequest, new RecommanedCheckActivity$1$1(this));
  }
}

/*
 * Handles the response of uploading one new goods picture; the request carries the local file,
 * which is shown once the server accepts it. The pre-execute and finish hooks share the activity's
 * mHttpHandler slot with the other handlers, cancelling any running request and toggling the
 * loading view. On success the handler counts the picture in imageCount, records the returned id
 * in imageIds, and binds the placeholder view to that id.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.util.Log;
import android.widget.ImageView;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.request.UpLoadImgRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.UpLoadImgResponse;
import com.quatatec.tour.merchant.tools.ImageLoadUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 
 * 上传图片请求结果
 * */
class GoodPictureAddHandler extends AsyncHttpResponseHandler
{
    final GoodManagementHandleActivity activity;
    private final UpLoadImgRequest request;

    GoodPictureAddHandler(
        GoodManagementHandleActivity activity,
        UpLoadImgRequest request)
    {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onFailure(Throwable error, String content)
    {
        // A failed upload only shows a toast; the activity stays open and imageCount is unchanged.
        ToastUtil.showToast(activity.getApplicationContext(),
            "网络请求超时,图片修改失败");
    }

    @Override
    public void onFinish()
    {
        activity.hideLoadingView();
        activity.mHttpHandler = null;
    }

    @Override
    protected void onPreExecute()
    {
        if (activity.mHttpHandler != null) {
            activity.mHttpHandler.cancle();
        }
        activity.mHttpHandler = this;
        activity.showLoadingView();
    }

    @Override
    public void onSuccess(int statusCode, String content)
    {
        // checkResponse is called before the try, so anything it throws leaves onSuccess instead
        // of reaching the catch below.
        ResponseUtil.checkResponse(content);
        try {
            UpLoadImgResponse response = new Gson()
                    .fromJson(content, UpLoadImgResponse.class);
            if (response.resOk()) {
                // 添加图片成功后设置
                activity.imageCount += 1;
                ToastUtil.showToast(activity.getApplicationContext(), "图片添加成功");
                // The view is found under activity.getTag(). It is then stored again under the
                // returned image id, which becomes its view id too, so a tap or long press sends
                // that id; the old key stays in fileMap.
                ImageView imageView = activity.fileMap
                        .get(activity.getTag() + "");
                // imageIds gets the new id before parseInt runs. If the id is not a number, the
                // exception goes to the catch after imageCount and imageIds have already grown.
                activity.imageIds.add(response.getImg_id());
                imageView.setTag(response.getImg_id());
                imageView.setId(Integer.parseInt(response.getImg_id()));
                ImageLoadUtil.displayLocalImage(
                    this.request.getFile().getPath(), imageView);
                activity.fileMap.put(response.getImg_id(), imageView);
                Log.v("TAG", "Add--iamge--->" + response.getImg_id());
            }
        } catch (Exception e) {
            ToastUtil.showToast(activity.getApplicationContext(), "数据异常");
        }

    }
}

/*
 * Receives the goods-detail response and builds the editable picture strip from it. onPreExecute
 * cancels whatever request the activity holds in mHttpHandler, takes its place and shows the
 * loading view; onFinish hides the loading view and clears the slot, so each request started
 * through these handlers replaces the one before it. onSuccess parses the body into
 * goodAdminInfoResponse and records each thumbnail in fileMap, imageIds and imgInfo under its
 * image id. It then adds one ImageView per thumbnail to pictureLayout and calls showData. A
 * network failure, or any exception while parsing or building, closes the activity after a toast.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quatatec.tour.merchant.AsyncHttp.ResponseUtil;
import com.quatatec.tour.merchant.AsyncHttp.response.GoodAdminInfoResponse;
import com.quatatec.tour.merchant.model.GoodInfoModel;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * 商品信息获取执行成功之后操作
 * */
class GoodManagementHandleInfoHandler extends AsyncHttpResponseHandler
{
    final GoodManagementHandleActivity activity;

    GoodManagementHandleInfoHandler(
        GoodManagementHandleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error)
    {
        ToastUtil.showToast(activity.getApplicationContext(), "网络请求超时");
        activity.finish();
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
        try {
            // checkResponse runs inside the try, so anything it throws lands in the catch below,
            // which shows a toast and finishes the activity.
            ResponseUtil.checkResponse(content);
            activity.goodAdminInfoResponse = new Gson()
                    .fromJson(content, GoodAdminInfoResponse.class);
            GoodInfoModel data = activity.goodAdminInfoResponse
                    .getData();
            // When data is null only the picture setup is skipped; showData below still runs with
            // the parsed response.
            if (null != data) {
                Log.v("TAG", "goodAdminInfoResponse---->" + content);
                /* 遍历列表 （添加商品图片 ） */
                Map<Integer, String> list = data.getGoodsthumb();
                /** 记录图片数量 */
                activity.imageCount = list.size();
                /***
                 * 初始化时，给它赋值
                 */
                activity.integerSet = new HashSet<Integer>();
                activity.integerSet = list.keySet();
                // img_ids comes from the set's printed form, with the brackets removed and the
                // rest split on commas. A set printing as [12, 7] yields "12" and " 7", and the
                // second keeps its leading space.
                String result = activity.integerSet.toString().replace("[",
                    "");
                result = result.replace("]", "");
                activity.img_ids = result.split(",");
                Log.v("TAG", "json-content----->" + content);

                Iterator<Integer> it = list.keySet().iterator();
                String imageUrl = null;

                // Each picture takes the add button's size from its layout, set before layout runs.
                activity.width = activity.addPic.getLayoutParams().width;
                activity.height = activity.addPic.getLayoutParams().height;
                while (it.hasNext()) {
                    ImageView iv = new ImageView(
                        activity);

                    // Each key is an image id. As a string it becomes the fileMap and imgInfo key,
                    // and as an int it becomes the view's id, while the view's tag is taken from
                    // indexNum, which is incremented once per picture.
                    Integer key = it.next();

                     //把各个图片ID保存起来，img的id做key，ImageView做value
                     activity.fileMap.put(key + "", iv);
                     activity.imageIds.add(key + "");
                     Log.v("TAG", "imageIds----->getData" + activity.imageIds.toString());
                    imageUrl = list.get(key); //图片地址
                     activity.imgInfo.put(key + "", imageUrl); //这里面保存编号和网络图片地址
                                                             //把图片展示链接和ID绑定在一起

                    iv.setId(key.intValue()); // img的id
                    iv.setTag(activity.indexNum++); //图片列表的索引
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iv.setOnClickListener(activity);
                    iv.setOnLongClickListener(activity);

                     //展示商品图片
                     ImageLoader.getInstance().displayImage("http://" + imageUrl, iv);

                    LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                        activity.width, activity.height);
                    lps.leftMargin = 10;
                    activity.pictureLayout.addView(iv, lps);
                    // After every added picture, the add button is hidden if pictureLayout holds
                    // five children and shown otherwise, so the state after the last picture is
                    // what remains.
                    if (activity.pictureLayout
                            .getChildCount() == 5) {
                        activity.addPic
                                .setVisibility(View.GONE);
                    } else {
                        activity.addPic
                                .setVisibility(View.VISIBLE);
                    }
                }
            }
            // 展示商品信息
            activity.showData(activity.goodAdminInfoResponse);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(activity.getApplicationContext(), "数据异常");
            activity.finish();
        }
    }
}

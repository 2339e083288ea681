/*
 * Shows one merchant good, loaded from the server by the id in the launching Intent, and lets the
 * merchant switch to an edit mode, change fields through pickers and sub-screens, manage its
 * pictures and send the result back. Server data goes two ways through showData: into read-only
 * TextViews for display, and into the shared UpdataProductModel that later uploads reuse. Edit
 * mode copies the TextView texts into matching EditTexts (hideTextView), and showTextView copies
 * them back. saveInfo validates the EditTexts, writes them into the model and posts it. Picker
 * screens report back through onActivityResult, branching on request code, and each branch updates
 * both a visible label and the matching model field. Picture taps first record an operation type
 * and a target tag, so that the later camera or gallery result knows whether to add a new image or
 * replace an existing one.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.request.GoodAdminRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.UpLoadGoodImg;
import com.quatatec.tour.merchant.AsyncHttp.request.UpLoadImgRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.GoodAdminInfoResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.UpdataProductModel;
import com.quatatec.tour.merchant.tools.ImageLoadUtil;
import com.quatatec.tour.merchant.tools.ToastUtil;
import com.quatatec.tour.merchant.widget.LoadingView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements click and long-click so that picture ImageViews created at run time can route their
 * taps back here. Both handlers act only while isModify is true.
 */
public class GoodManagementHandleActivity extends Activity implements
        OnClickListener, OnLongClickListener {
    private ImageButton back;
    private TextView tel_name;
    /**
     * Last response parsed by getDatafromWeb, kept after showData has consumed it.
     */
    GoodAdminInfoResponse goodAdminInfoResponse;
    private EditText goodName;
    private EditText originalPrice;
    private EditText lastPrice;
    private EditText each;// 单位
    EditText inventory;// 库存
    private LinearLayout good_num_ll;
    LinearLayout refund_ll;
    TextView good_num_tv;// 购买数量
    TextView refund_tv;// 退款
    TextView sendType;// 游玩方式
    private LinearLayout specificLayout;
    private TextView or_name, last_name, per_name, gd_name, inven_name,
            add_name, key_name, you_goodnum;
    private EditText address;
    private EditText keyWord;
    private EditText telEdit;
    private TextView theme;
    private LinearLayout themeLayout;
    private TextView support;
    private TextView goodType;
    ImageView addPic;
    private ImageView more1, more2, more3, more4, more5, addressLocation;
    TextView shelf;
    Button save;
    Button modify;
    private LinearLayout goodStyle;
    LinearLayout pictureLayout;
    TextView titletext;
    private LinearLayout goodTypeRelate;
    LinearLayout supportLayout;
    private LinearLayout addressLocationRelate;
    /**
     * Status extra from the launching Intent; onCreate compares it with "2" for the modify button
     * and the shelf label.
     */
    private String status;
    static int ACTIVITY_TYPE = 2;
    /**
     * Pending picture operation. "add" appends a new image; any other value, such as the "up" that
     * onClick sets, replaces the picture stored under tag. onActivityResult reads it after the
     * camera or gallery returns.
     */
    private String type;
    /**
     * Id of the picture view chosen for replacement. onActivityResult uses it as the fileMap key;
     * in the add path it is also used as the key for the new thumbnail.
     */
    private int tag;
    /**
     * True while in edit mode. It gates picture clicks and long presses, and its value is what
     * gets passed to layoutCanTouch and showMoreIcon.
     */
    boolean isModify;
    String goodId;
    /**
     * Most recent image file from the camera or gallery branch, handed to whichever upload request
     * runs next.
     */
    private File myFile;
    /**
     * Audit code from the launching Intent. It decides whether modify is enabled and which shelf
     * label is shown.
     */
    String audits;
    private List<String> clazzList;
    private List<String> typeList;// 分类的id
    private List<String> themeList;// 主题的name
    private List<String> themeListId;// 主题的id
    private LinearLayout sendtypeLayout;
    private String selId = null;
    /**
     * Picture views keyed by a decimal string. Thumbnails built from server data use their own
     * view id as the key, which is why onClick and onLongClick, looking up v.getId(), find them.
     */
    Map<String, ImageView> fileMap = new HashMap<String, ImageView>();
    /**
     * Replacement upload request. Its goods id is set once in onCreate; its file and img_id are
     * set for each pick.
     */
    private UpLoadGoodImg upModel = null;
    Map<String, String> imgInfo = new HashMap<String, String>();
    /**
     * New-image upload request. Its goods id is set once in onCreate and its file is set for each
     * pick.
     */
    private UpLoadImgRequest request = null;
    String img_ids[];
    String gb = "";

    int indexNum = 0;

    private InputMethodManager imm;

    private LoadingView mLoadingView;
    /**
     * Checked by onKeyDown before the back key may finish the activity; it starts at 0.
     */
    int imageCount = 0;
    /**
     * Thumbnail size, copied from the add button at the start of each onActivityResult. Both
     * values are 0 until the first result arrives.
     */
    int height;
    int width;
    /**
     * Most recent popup; each show method builds a new one and stores it here.
     */
    PopupWindow pWindow;
    /**
     * Collects every edit. showData seeds it from the server, picker results overwrite single
     * fields, and saveInfo validates the text fields into it before posting.
     */
    UpdataProductModel model = new UpdataProductModel();// 上传修改商品信息model
    private GoodAdminRequest goodAdminRequest;// 获取商品信息
    /**
     * Raw min and max strings from the result-code-20 extras.
     */
    private String maxNum;
    private String minNum;
    String issale;
    /**
     * Image ids from the last successful addGoodimg response. Each success replaces the list
     * instead of appending to it.
     */
    List<String> imageIds;
    /**
     * Purchase limits as loaded by showData.
     */
    int max_num;// 最多购买
    int min_num;// 最少购买
    /**
     * Coordinates kept as strings, set from server data in showData or from the location result.
     * saveInfo refuses to save while either one is null or empty.
     */
    private String latitude;// 纬度
    private String longitude;// 经度

    // http请求返回handler
    AsyncHttpResponseHandler mHttpHandler;
    Set<Integer> integerSet;

    private String hkucun = "";


    // 添加新图库图片
    private void addGoodimg(UpLoadImgRequest request) {

        // Reads the response as a JSON envelope with status, data and msg. status defaults to 0,
        // so if parsing throws, the status-0 branch runs with whatever msg was read before the
        // failure.
        APIClient.addGoodsimg(request, new AsyncHttpResponseHandler() {
            public void onSuccess(String content) {
                String data = null;
                String msg = null;
                int status = 0;
                try {
                    JSONObject obj = new JSONObject(content);
                    status = obj.getInt("status");
                    data = obj.getString("data");
                    msg = obj.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                // Status 0 is the server's refusal; its msg is shown as a toast.
                if (status == 0) {
                    ToastUtil.show(GoodManagementHandleActivity.this, msg);
                }
                if (status == 1) {

                    // Replaces the previous id list. data is read as an array of objects, each
                    // carrying img_id; for example [{"img_id":"7"},{"img_id":"9"}] yields the list
                    // 7, 9.
                    imageIds = new ArrayList<String>();
                    try {
                        JSONArray array = new JSONArray(data);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            String img_id = object.getString("img_id");
                            imageIds.add(img_id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStart() {
                // Shows the overlay while the request runs. onFinish hides it again whether the
                // call succeeded or failed.
                showLoadingView();
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }

        });
    }

    /**
     * Lays a full-screen LoadingView over the content set in onCreate. It must run after
     * setContentView and before any request starts, because showLoadingView and hideLoadingView
     * dereference mLoadingView.
     */
    private void addLoadingLayout() {
        // 初始化
        mLoadingView = new LoadingView(getBaseContext());

        mLoadingView.setOnTouchListener(new GoodManagementHandleLoadingTouchListener(this));

        // Starts hidden, so the screen stays usable until the first request begins.
        hideLoadingView();
        // 添加布局
        addContentView(mLoadingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * 设置为可修改
     */
    final void canBeModify() {
        // Re-enables the name, both price fields and the keyword field. The address field is
        // handled separately: init disables it and the location result enables it.
        goodName.setEnabled(true);
        originalPrice.setEnabled(true);
        lastPrice.setEnabled(true);
        keyWord.setEnabled(true);
    }

    // 加载进度
    public void hideLoadingView() {
        // Toggles visibility only; addLoadingLayout must already have created the view.
        mLoadingView.setVisibility(View.GONE);
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * The result is whether the whole string matches pattern3. That pattern accepts a 1 followed
     * by ten digits, such as 13800000000; an optional 010 or 02x prefix, an optional hyphen and
     * eight digits, such as 010-12345678; or an optional four-digit prefix starting 03 to 09, an
     * optional hyphen and seven digits, such as 0571-1234567.
     */
    private boolean checkPhone(String phone) {
        Pattern pattern1 = Pattern
                .compile("^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$");// 检测规则
        Pattern pattern2 = Pattern
                .compile("^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$");// 检测规则
        Pattern pat = Pattern
                .compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        Pattern pattern3 = Pattern
                .compile("^1([\\d]{10})$|^(010|02\\d)?-?\\d{8}|^(0[3-9]\\d{2})?-?\\d{7}$");

        Matcher match1 = pattern1.matcher(phone);
        Matcher match2 = pattern2.matcher(phone);
        Matcher math = pat.matcher(phone);
        Matcher match3 = pattern3.matcher(phone);
        return match3.matches();
    }

    // 删除图片
    final void delGoodsImg(final String imgId, final String goodsId,
                           final ImageView imageView) {
        // Passes both ids and the picture view to GoodPictureDeleteHandler, together with this
        // activity, to handle the server's answer.
        APIClient.delGoodsImg(imgId, goodsId, new GoodPictureDeleteHandler(this, imageView));
    }

    // 获取商品信息
    private void getDatafromWeb(GoodAdminRequest goodAdminRequest) {
        // Parses the whole response with Gson. Status 0 shows the server message; status 1 builds
        // one thumbnail per image URL and then fills the form through showData.
        APIClient.getGoodListItems(goodAdminRequest,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String content) {
                        Gson gson = new Gson();
                        goodAdminInfoResponse = gson.fromJson(content,
                                GoodAdminInfoResponse.class);

                        switch (goodAdminInfoResponse.getStatus()) {
                            case 0:
                                ToastUtil.show(GoodManagementHandleActivity.this,
                                        goodAdminInfoResponse.getMsg());
                                break;
                            case 1:

                                // Each thumbnail gets an id and tag of child count plus one before
                                // it is added. addView then grows the child count by one, so the
                                // fileMap key equals the id. For example, with two children
                                // already present, the new view gets id 3 and key "3".
                                for (int i = 0; i < goodAdminInfoResponse.getData()
                                        .getImgurl().length; i++) {
                                    final ImageView imageView = new ImageView(
                                            GoodManagementHandleActivity.this);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                            width, height);
                                    imageView
                                            .setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    imageView
                                            .setId(pictureLayout.getChildCount() + 1);
                                    imageView.setTag(pictureLayout
                                            .getChildCount() + 1);
                                    lp.leftMargin = 10;
                                    imageView.setOnClickListener(GoodManagementHandleActivity.this);
                                    imageView
                                            .setOnLongClickListener(GoodManagementHandleActivity.this);
                                    pictureLayout.addView(imageView, lp);

                                    if (goodAdminInfoResponse.getData()
                                            .getImgurl() != null) {

                                        ImageLoadUtil.displayImage(goodAdminInfoResponse.getData().getImgurl()[i], imageView);
                                        fileMap.put(pictureLayout
                                                .getChildCount() + "", imageView);

                                    }
                                }
                                // Five or more image ids from the server hide the add button,
                                // matching the five-child limit applied after each pick.
                                if (goodAdminInfoResponse.getData().getImgid().length >= 5) {
                                    addPic.setVisibility(View.GONE);
                                }

                                // 填充
                                if (goodAdminInfoResponse.getStatus() == 1) {
                                    showData(goodAdminInfoResponse);

                                }


                                break;
                        }

                    }

                    @Override
                    public void onStart() {
                        showLoadingView();
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingView();

                    }

                });
    }

    /**
     * Only fetches the input method service into imm, as init also does; it makes no keyboard
     * call.
     */
    private void hideSoftInput() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 隐藏所有TextView
     */
    final void hideTextView() {
        // TextView
        goodName.setVisibility(View.VISIBLE);
        // Enters edit mode. Each read-only TextView's text is copied into its paired EditText,
        // which becomes visible while the TextView is hidden. showTextView does the reverse, so
        // both methods must keep the same pairs.
        goodName.setText(gd_name.getText());
        gd_name.setVisibility(View.GONE);

        good_num_tv.setVisibility(View.VISIBLE);
        // The buy-number text has the form min-max, such as 2-10, which saveInfo later splits on
        // the hyphen.
        good_num_tv.setText(you_goodnum.getText());
        you_goodnum.setVisibility(View.GONE);

        originalPrice.setVisibility(View.VISIBLE);
        originalPrice.setText(or_name.getText());
        or_name.setVisibility(View.GONE);

        lastPrice.setVisibility(View.VISIBLE);
        lastPrice.setText(last_name.getText());
        last_name.setVisibility(View.GONE);

        each.setVisibility(View.VISIBLE);
        each.setText(per_name.getText());
        per_name.setVisibility(View.GONE);

        inventory.setVisibility(View.VISIBLE);
        inventory.setText(inven_name.getText());
        inven_name.setVisibility(View.GONE);

        address.setVisibility(View.VISIBLE);
        address.setText(add_name.getText());
        add_name.setVisibility(View.GONE);

        // The locate icon appears with the edit fields; showTextView hides it again.
        addressLocation.setVisibility(View.VISIBLE);

        telEdit.setVisibility(View.VISIBLE);
        telEdit.setText(tel_name.getText());
        tel_name.setVisibility(View.GONE);

        keyWord.setVisibility(View.VISIBLE);
        keyWord.setText(key_name.getText());
        key_name.setVisibility(View.GONE);
        // ImageView
        more1.setVisibility(View.VISIBLE);
        // The five row arrows reappear so the selector rows look tappable in edit mode.
        more2.setVisibility(View.VISIBLE);
        more3.setVisibility(View.VISIBLE);
        more4.setVisibility(View.VISIBLE);
        more5.setVisibility(View.VISIBLE);

    }

    /**
     * Binds every view from the layout set in onCreate. It must run before any other method here,
     * since they all use these fields.
     */
    private void init() {
        imageIds = new ArrayList<String>();
        titletext = (TextView) findViewById(R.id.title_text);// 标题栏
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        specificLayout = (LinearLayout) findViewById(R.id.describe_info_layout_goodadmin);// 详情
        back = (ImageButton) findViewById(R.id.back);// 返回键
        gd_name = (TextView) findViewById(R.id.gd_name);// 商品名称
        or_name = (TextView) findViewById(R.id.or_name);// 原价
        last_name = (TextView) findViewById(R.id.last_name);// 现价
        per_name = (TextView) findViewById(R.id.per_name);// 单位
        inven_name = (TextView) findViewById(R.id.inven_name);// 库存
        add_name = (TextView) findViewById(R.id.add_name);// 地址
        tel_name = (TextView) findViewById(R.id.tel_name);// 电话
        key_name = (TextView) findViewById(R.id.key_name);// 关键词

        you_goodnum = (TextView) findViewById(R.id.you_goodnum);// 限购数量

        // EditText
        goodName = (EditText) findViewById(R.id.good_name_content_goodadmin);
        originalPrice = (EditText) findViewById(R.id.original_price_goodadmin);
        each = (EditText) findViewById(R.id.per_content_goodadmin);
        inventory = (EditText) findViewById(R.id.inventory_content_goodadmin);
        address = (EditText) findViewById(R.id.address_content_goodadmin);
        keyWord = (EditText) findViewById(R.id.key_word_content_goodadmin);
        lastPrice = (EditText) findViewById(R.id.last_price_content_goodadmin);
        // TextView
        theme = (TextView) findViewById(R.id.theme_content_goodadmin);
        sendType = (TextView) findViewById(R.id.send_type_content_goodadmin);
        support = (TextView) findViewById(R.id.support_cost_resevered_content_goodadmin);
        goodType = (TextView) findViewById(R.id.good_type_content_goodadmin);

        telEdit = (EditText) findViewById(R.id.tel_content_goodadmin);
        addPic = (ImageView) findViewById(R.id.addpic_goodadmin);// +号
        shelf = (TextView) findViewById(R.id.shelf_state_goodadmin);
        save = (Button) findViewById(R.id.save_goodadmin);
        modify = (Button) findViewById(R.id.modify_goodadmin);
        goodStyle = (LinearLayout) findViewById(R.id.good_style_layout_goodadmin);
        pictureLayout = (LinearLayout) findViewById(R.id.pictures_goodadmin);
        goodTypeRelate = (LinearLayout) findViewById(R.id.good_type_relate);
        sendtypeLayout = (LinearLayout) findViewById(R.id.sent_type_relate);
        themeLayout = (LinearLayout) findViewById(R.id.theme_relate);
        supportLayout = (LinearLayout) findViewById(R.id.support_layout);

        addressLocationRelate = (LinearLayout) findViewById(R.id.address_location_relate);

        good_num_ll = (LinearLayout) findViewById(R.id.good_num_ll);
        good_num_tv = (TextView) findViewById(R.id.good_num_tv);
        refund_ll = (LinearLayout) findViewById(R.id.refund_ll);
        refund_tv = (TextView) findViewById(R.id.refund_tv);
        // The address stays disabled until the location result, request code 6, supplies an
        // address.
        address.setEnabled(false);

        more1 = (ImageView) findViewById(R.id.right_1);
        more2 = (ImageView) findViewById(R.id.right_2);
        more3 = (ImageView) findViewById(R.id.right_3);
        more4 = (ImageView) findViewById(R.id.right_4);
        more5 = (ImageView) findViewById(R.id.right_5);

        addressLocation = (ImageView) findViewById(R.id.address_location);
    }

    /**
     * 设置控件是否可点击
     */
    final void layoutCanTouch(boolean state) {
        // Selector rows are toggled through focusability, while the buy-number row is toggled
        // through its enabled state. onCreate passes isModify, which is false there, so the rows
        // start unfocusable.
        if (state) {
            goodTypeRelate.setFocusable(true);
            sendtypeLayout.setFocusable(true);
            themeLayout.setFocusable(true);
            supportLayout.setFocusable(true);
            refund_ll.setFocusable(true);
            good_num_ll.setEnabled(true);

        } else {
            goodTypeRelate.setFocusable(false);
            sendtypeLayout.setFocusable(false);
            themeLayout.setFocusable(false);
            supportLayout.setFocusable(false);
            refund_ll.setFocusable(false);
            good_num_ll.setEnabled(false);
        }
    }

    /**
     * 保存商品信息
     */
    final void saveInfo() {
        // 商品退款类型转换
        if (sendType.getText().toString().equals("实物")) {
            // A physical good is switched to the no-refund label before the mapping below runs.
            // Its codes therefore come out as isoverdue 3 and issupport 2, whatever refund_tv
            // showed before.
            refund_tv.setText("不支持退款");
        }
        // Maps the two picker labels to model codes. For a consumption code, refund within the
        // validity period gives isoverdue 2, automatic refund on expiry gives 1, and no refund
        // gives 3; issupport is 1 for both refundable kinds and 2 otherwise. Physical goods give
        // isinvent 1 and ticket agency gives 3, both with isoverdue 3 and issupport 2.
        if (sendType.getText().equals("消费码")) {
            model.setIsinvent("2");
            if (refund_tv.getText().equals("有效期内可退")) {
                model.setIsoverdue("2");
                model.setIssupport("1");
            } else if (refund_tv.getText().equals("过期自动退")) {
                model.setIsoverdue("1");
                model.setIssupport("1");
            } else if (refund_tv.getText().equals("不支持退款")) {
                model.setIsoverdue("3");
                model.setIssupport("2");
            }
        } else if (sendType.getText().equals("实物")) {
            model.setIsinvent("1");
            model.setIsoverdue("3");
            model.setIssupport("2");
        } else if (sendType.getText().equals("票务代理")) {
            model.setIsinvent("3");
            model.setIsoverdue("3");
            model.setIssupport("2");
        }

        String[] buyNum;// 限购
        String input_phone;

        String goodsId;// 商品id
        String g_name;// 商品名称
        String ori_price;// 原售价
        String sales_new;// 现售
        String curr;// 单位
        String invent;// 库存
        String andress;// 找长跟纬度
        String topic;// 关键词

        // Splits the min-max text; "2-10" gives min 2 and max 10. A zero on either side stops the
        // save. With min 2, an inventory of 1 stops it and an inventory of 5 passes.
        buyNum = good_num_tv.getText().toString().split("-");
        // Inventory must be non-empty before the comparison below parses it.
        if (inventory.getText().toString().trim().length() == 0) {
            ToastUtil.show(getApplicationContext(), "请输入库存");
            return;
        }

        // 验证当前库存不能小于 最小购买数量
        if (buyNum[0].equals("0") || buyNum[1].equals("0")) {
            ToastUtil.show(getApplicationContext(), "购买数量不能为0！");
            return;
        } else if (Integer.parseInt(inventory.getText().toString()) < Integer
                .parseInt(buyNum[0])) {
            ToastUtil.show(getApplicationContext(), "最小购买数量不能大于库存！");
            return;
        }

        // The limits go into the model before the remaining checks. A save that stops later still
        // leaves the new min and max in the model.
        model.setGoodspurchasemin(Integer.parseInt(buyNum[0]));
        model.setGoodspurchasemax(Integer.parseInt(buyNum[1]));

        /** 设置消费有效时间 */

        if ((refund_tv.getText().equals("有效期内可退") || refund_tv.getText()
                .equals("过期自动退"))
                && (support.getText().toString().trim().equals("") || support
                .getText().toString().trim().equals("无"))&&!sendType.getText().toString().equals("实物")) {
            // The refundable kinds need a validity period unless the good is physical. An empty
            // support text, or the none label, blocks the save.
            ToastUtil.show(getApplicationContext(), "请设置有效日期");
            return;
        }
        // goodId comes from the launching Intent, so every save targets the good this screen was
        // opened for.
        goodsId = goodId;
        model.setGoodsid(goodsId);
        // The name is trimmed, so a name made only of spaces counts as empty.
        g_name = goodName.getText().toString().trim().trim();
        if (g_name == null || "".equals(g_name) || g_name.length() == 0) {
            ToastUtil.show(getApplicationContext(), "请输入商品商品名称");
            return;
        }
        model.setGoodsname(g_name);
        // Both coordinates must be present. They come from showData or the location result, not
        // from the address text.
        andress = longitude;
        if (andress == null || andress.equals("")) {
            ToastUtil.show(getApplicationContext(), "请先定位商品地址");
            return;
        }
        andress = latitude;
        if (andress == null || andress.equals("")) {
            ToastUtil.show(getApplicationContext(), "请先定位商品地址");
            return;
        }
        ori_price = originalPrice.getText().toString().trim();
        // The market price is checked as text. Empty input or a lone dot is refused. A leading
        // dot, such as ".5", asks for a correct value. A value that parses to zero, such as
        // "0.00", asks again. "12.5" passes and is sent exactly as typed.
        if (ori_price == null || "".equals(ori_price) || ".".equals(ori_price)) {
            ToastUtil.show(getApplicationContext(), "请输入商品市场价");
            return;
        }
        if (!ori_price.substring(0, 1).equals(".") && !".".equals(ori_price)) {
            Double p = Double.valueOf(ori_price);
            if (p == 0.0 || p == 0) {
                ToastUtil.show(getApplicationContext(), "请输入原价");
                return;
            }
        } else {
            ToastUtil.show(getApplicationContext(), "请输入正确的市场价");
            return;
        }

        model.setMarketprice(ori_price);
        sales_new = lastPrice.getText().toString().trim();
        if (sales_new == null || "".equals(sales_new)) {
            ToastUtil.show(getApplicationContext(), "请输入商品现价");
            return;
        }
        // The current price follows the market-price rules, except that a lone dot reaches the
        // leading-dot branch instead of the empty check.
        if (!sales_new.substring(0, 1).equals(".") && !".".equals(sales_new)) {
            Double p = Double.valueOf(sales_new);
            if (p == 0.0 || p == 0) {
                ToastUtil.show(getApplicationContext(), "请输入现价");
                return;
            }
        } else {
            ToastUtil.show(getApplicationContext(), "请输入正确的商品现价");
            return;
        }
        model.setGoodsprice(sales_new);
        curr = each.getText().toString().trim();
        if (curr == null || "".equals(curr) || curr.length() == 0) {
            ToastUtil.show(getApplicationContext(), "请输入商品单位");
            return;
        }
        model.setUnit(curr);
        // Inventory "0" is refused, and so is any value that parses above 9999, such as "10000".
        // The text itself, not the parsed number, is what gets stored.
        invent = inventory.getText().toString().trim();
        if (invent.equals("0")) {
            ToastUtil.show(getApplicationContext(), "库存不能为0");
            return;
        } else {
            if (Integer.parseInt(invent) > 9999) {
                ToastUtil.show(getApplicationContext(), "库存不能超过9999");
                return;
            }
        }

        model.setGoodsnumber(invent);
        // The address text is required in addition to the coordinates checked earlier.
        String input_pLocation = address.getText().toString().trim();
        if (input_pLocation == null || "".equals(input_pLocation)
                || input_pLocation.length() == 0) {
            ToastUtil.show(getApplicationContext(), "请输入地址");
            return;
        }
        model.setLocation(input_pLocation);
        input_phone = telEdit.getText().toString().trim();
        if (input_phone == null || "".equals(input_phone)
                || input_phone.length() == 0) {
            ToastUtil.show(getApplicationContext(), "请输入电话");
            return;
        } else {
            // checkPhone defines the accepted formats; the number reaches the model only when it
            // passes.
            if (checkPhone(input_phone)) {
                model.setTel(input_phone);
            } else {
                ToastUtil.show(this, "请输入正确的电话");
                return;
            }
        }
        topic = keyWord.getText().toString().trim();
        if (topic == null || "".equals(topic) || topic.length() == 0) {
            ToastUtil.show(getApplicationContext(), "请输入关键词");
            return;

        } else {
            // 中文逗号转为英文
            topic = topic.replace("，", ",");
            // Full-width commas have already become ASCII commas, so "a，b,c" counts as three words
            // and passes, while four words are refused.
            if (topic.split(",").length > 3) {
                ToastUtil.show(this, "最多可以输入3个词");
                return;
            }
        }
        model.setKeyword(topic);
        // Category, theme and refund type are not read from any widget here. They must already be
        // in the model, from showData or a picker result.
        if (model.getCatid() == null) {
            ToastUtil.show(getApplicationContext(), "请选择分类");
            return;
        }
        if (model.getThemeid() == null) {
            ToastUtil.show(getApplicationContext(), "请选择主题");
            return;
        }
        if (model.getIsoverdue() == null) {
            ToastUtil.show(getApplicationContext(), "请选择商品类型");
            return;
        }
        // issale is passed on unchanged from the launching Intent.
        model.setIssale(issale);

        // Posts through GoodManagementHandleSaveHandler, which receives both this activity and the
        // model.
        APIClient.updataGoodInfo(model, new GoodManagementHandleSaveHandler(this, model));
    }

    /**
     * 显示商品信息
     */
    final void showData(GoodAdminInfoResponse goodAdminInfoResponse) {
        // Stores the purchase limits and writes them as min-max, the form saveInfo splits; limits
        // 1 and 5 show as "1-5".
        min_num = goodAdminInfoResponse.getData().getGoodspurchasemin();
        max_num = goodAdminInfoResponse.getData().getGoodspurchasemax();
        you_goodnum
                .setText(goodAdminInfoResponse.getData().getGoodspurchasemin()
                        + "-"
                        + goodAdminInfoResponse.getData().getGoodspurchasemax());

        gd_name.setText(goodAdminInfoResponse.getData().getGoodsname());
        per_name.setText(goodAdminInfoResponse.getData().getUnit());
        inven_name.setText(goodAdminInfoResponse.getData().getGoodsnumber());
        add_name.setText(goodAdminInfoResponse.getData().getLocation());
        key_name.setText(goodAdminInfoResponse.getData().getKeyword());
        tel_name.setText(goodAdminInfoResponse.getData().getTel());
        or_name.setText(goodAdminInfoResponse.getData().getMarketprice());
        last_name.setText(goodAdminInfoResponse.getData().getGoodsprice());
        theme.setText(goodAdminInfoResponse.getData().getTheme());
        // The isinvent and isoverdue codes 1, 2 and 3 map back to the same labels saveInfo reads.
        // An unknown code leaves the previous label in place.
        goodType.setText(goodAdminInfoResponse.getData().getCat());
        // 游玩方式
        if (goodAdminInfoResponse.getData().getIsinvent().equals("1")) {
            sendType.setText("实物");
        } else if (goodAdminInfoResponse.getData().getIsinvent().equals("2")) {
            sendType.setText("消费码");
        } else if (goodAdminInfoResponse.getData().getIsinvent().equals("3")) {
            sendType.setText("票务代理");
        }
        // 返回类型
        if (goodAdminInfoResponse.getData().getIsoverdue().equals("1")) {
            refund_tv.setText("过期自动退");

        } else if (goodAdminInfoResponse.getData().getIsoverdue().equals("2")) {
            refund_tv.setText("有效期内可退");

        } else if (goodAdminInfoResponse.getData().getIsoverdue().equals("3")) {
            refund_tv.setText("不支持退款");
            // A no-refund good shows the none label for the support period, which saveInfo accepts
            // for that kind.
            support.setText("无");
        }
        // 经度纬度
        latitude = goodAdminInfoResponse.getData().getLatitude();
        // Coordinates go into both the fields, for saveInfo's presence check, and the model, for
        // the upload. A good whose location is unchanged can therefore be saved without locating
        // it again.
        model.setLatitude(latitude);
        longitude = goodAdminInfoResponse.getData().getLongitude();
        model.setLongitude(longitude);
        model.setKeyword(goodAdminInfoResponse.getData().getKeyword());
        // 游玩方式
        model.setIsinvent(goodAdminInfoResponse.getData().getIsinvent());
        // 退款
        System.out.println(goodAdminInfoResponse.getData().getIsoverdue());
        // Seeding these codes into the model lets saveInfo's null checks pass when the merchant
        // never reopens the pickers.
        model.setIsoverdue(goodAdminInfoResponse.getData().getIsoverdue());
        // 是否支持时间
        model.setIssupport(goodAdminInfoResponse.getData().getIssupport());
        // Support code "1" shows the period as two spaces followed by start-end and copies both
        // times into the model. Any other code shows the none label and sets both times to empty
        // strings.
        if (goodAdminInfoResponse.getData().getIssupport().equals("1")) {
            support.setText("  "
                    + goodAdminInfoResponse.getData().getStarttime() + "-"
                    + goodAdminInfoResponse.getData().getEndtime());
            model.setStarttime(goodAdminInfoResponse.getData().getStarttime());
            model.setEndtime(goodAdminInfoResponse.getData().getEndtime());

        } else {
            support.setText("无");
            model.setStarttime("");
            model.setEndtime("");

        }
        goodAdminInfoResponse.getData().getIssupport();
        // 主题
        model.setThemeid(goodAdminInfoResponse.getData().getThemeid());

        // 分类
        model.setCatid(goodAdminInfoResponse.getData().getCatid());

    }

    private void showDelDialog(String title, final View view) {
        // Builds a two-button dialog from the shared layout. The confirm listener receives the
        // picture view and the dialog; the cancel listener receives only the dialog.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater
                .inflate(R.layout.layout_dialog_double, null);
        dialog.setContentView(dialogView);
        TextView content = (TextView) dialogView.findViewById(R.id.response_content);
        content.setText(title);
        Button comfirm = (Button) dialogView.findViewById(R.id.comfirm_double);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel_double);
        comfirm.setOnClickListener(new GoodPictureDeleteClickListener(this, view, dialog));
        cancel.setOnClickListener(new GoodPictureDeleteCancelClickListener(this, dialog));
        dialog.show();
    }

    /**
     * 显示图标
     */
    final void showMoreIcon(boolean state) {
        // Six icons change together: the five row arrows and the locate icon.
        ImageView[] imgs = {more1, more2, more3, more4, more5, addressLocation};
        if (state) {

            for (ImageView img : imgs) {
                img.setVisibility(View.VISIBLE);
            }
        } else {
            for (ImageView img : imgs) {
                img.setVisibility(View.GONE);
            }
        }
    }

    final void showPopWindow() {
        // Builds a full-screen focusable popup with camera, gallery and cancel buttons, anchored
        // to a view inside its own content and stored in pWindow. The button listeners receive
        // this activity.
        View contentView = LayoutInflater.from(GoodManagementHandleActivity.this).inflate(R.layout.layout_popwindow_selectphone, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        pWindow = new PopupWindow(contentView, screenWidth, screenHeight, true);
        pWindow.setAnimationStyle(R.style.PopupAnimation);

        Button shot = (Button) contentView.findViewById(R.id.shot);
        Button select_photo = (Button) contentView
                .findViewById(R.id.select_photo);
        Button cancel_btn = (Button) contentView
                .findViewById(R.id.cancel_window);
        contentView.setOnTouchListener(new GoodPicturePopupTouchListener(this));
        // 拍照
        shot.setOnClickListener(new GoodPictureCameraClickListener(this));
        // 选择照片
        select_photo.setOnClickListener(new GoodPictureGalleryClickListener(this));
        // 取消
        cancel_btn.setOnClickListener(new GoodPictureCancelClickListener(this));
        View parent = contentView.findViewById(R.id.all_scan);
        pWindow.showAsDropDown(parent);

    }

    /**
     * One popup serves two pickers. Type "1" writes the chosen label to sendType; any other type
     * writes it to refund_tv. The button captions come from the last three arguments.
     */
    final void showSendTypePopWindow(final String type,
                                     final String xfm_text, final String sw_text, final String pw_text) {
        // Fetches the input method service first, then builds a full-screen focusable popup like
        // showPopWindow, but from the three-choice layout.
        hideSoftInput();
        View contentView = LayoutInflater.from(GoodManagementHandleActivity.this)
                .inflate(R.layout.layout_popwindow_psfs, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        pWindow = new PopupWindow(contentView, screenWidth, screenHeight, true);
        pWindow.setAnimationStyle(R.style.PopupAnimation);

        Button xfm = (Button) contentView.findViewById(R.id.btn_xfm);
        xfm.setText(xfm_text);
        Button sw = (Button) contentView.findViewById(R.id.btn_sw);
        sw.setText(sw_text);
        Button pw = (Button) contentView.findViewById(R.id.btn_pw);
        pw.setText(pw_text);
        Button cancel_btn = (Button) contentView
                .findViewById(R.id.cancel_window);
        contentView.setOnTouchListener(new GoodSendTypePopupTouchListener(this));
        // 类型"1"选择游玩方式，否则选择退款类型
        xfm.setOnClickListener(new GoodSendTypeFirstClickListener(this, type, xfm_text));
        sw.setOnClickListener(new GoodSendTypeSecondClickListener(this, type, sw_text));
        pw.setOnClickListener(new GoodSendTypeThirdClickListener(this, type, pw_text));
        // 取消
        cancel_btn.setOnClickListener(new GoodSendTypeCancelClickListener(this));
        View parent = contentView.findViewById(R.id.all_ps_scan);
        pWindow.showAsDropDown(parent);

    }

    /**
     * 显示TextView
     */
    private void showTextView() {
        // Leaves edit mode by copying each EditText's value into its read-only TextView. A
        // no-refund label also resets the support text to the none label.
        if (refund_tv.getText().equals("不支持退款")) {
            support.setText("无");
        }
        // TextView
        goodName.setVisibility(View.GONE);
        gd_name.setText(goodName.getText());
        gd_name.setVisibility(View.VISIBLE);

        good_num_tv.setVisibility(View.GONE);
        you_goodnum.setText(good_num_tv.getText());
        you_goodnum.setVisibility(View.VISIBLE);

        originalPrice.setVisibility(View.GONE);
        or_name.setText(originalPrice.getText());
        or_name.setVisibility(View.VISIBLE);

        lastPrice.setVisibility(View.GONE);
        last_name.setText(lastPrice.getText());
        last_name.setVisibility(View.VISIBLE);

        each.setVisibility(View.GONE);
        per_name.setText(each.getText());
        per_name.setVisibility(View.VISIBLE);

        inventory.setVisibility(View.GONE);
        inven_name.setText(inventory.getText());
        inven_name.setVisibility(View.VISIBLE);

        address.setVisibility(View.GONE);
        add_name.setText(address.getText());
        add_name.setVisibility(View.VISIBLE);

        // Hides the locate icon together with the edit fields.
        addressLocation.setVisibility(View.GONE);

        telEdit.setVisibility(View.GONE);
        tel_name.setText(telEdit.getText());
        tel_name.setVisibility(View.VISIBLE);

        keyWord.setVisibility(View.GONE);
        key_name.setText(keyWord.getText());
        key_name.setVisibility(View.VISIBLE);
        // ImageView
        more1.setVisibility(View.GONE);
        more2.setVisibility(View.GONE);
        more3.setVisibility(View.GONE);
        more4.setVisibility(View.GONE);
        more5.setVisibility(View.GONE);
    }

    // 上传新图片
    private void upLoadImage(UpLoadGoodImg upModel) {
        // Status 0 shows the server message. Status 1 counts as success only when msg equals
        // "success" exactly; otherwise a failure toast appears. A parse error leaves status at 0.
        APIClient.upGoodAddImg(upModel, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                int status = 0;
                String msg = null;
                String data = null;
                try {
                    JSONObject obj = new JSONObject(content);
                    status = obj.getInt("status");
                    msg = obj.getString("msg");
                    data = obj.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (status == 0) {
                    ToastUtil.show(GoodManagementHandleActivity.this, msg);
                }
                if (status == 1) {
                    if (!"success".equals(msg)) {
                        ToastUtil.show(GoodManagementHandleActivity.this, "上传失败");
                    }
                }
            }

            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }

        });
    }

    // 上传修改商品信息
    private void updataGoodInfo(UpdataProductModel model) {

        // Reads the same JSON envelope as the other handlers, minus the data field.
        APIClient.updataGoodInfo(model, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {

                String msg = null;
                int status = 0;
                try {
                    JSONObject obj = new JSONObject(content);
                    status = obj.getInt("status");
                    msg = obj.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (status == 0) {
                    ToastUtil.show(GoodManagementHandleActivity.this, msg);
                }
                if (status == 1) {
                    if ("success".equals(msg)) {
                        ToastUtil.show(GoodManagementHandleActivity.this, "修改成功");
                        // On success the fields return to view mode, save is hidden and modify is
                        // re-enabled, and then finish closes the activity.
                        canBeModify();
                        isModify = false;
                        showTextView();
                        showMoreIcon(isModify);
                        layoutCanTouch(isModify);
                        save.setVisibility(View.GONE);
                        save.setEnabled(false);
                        modify.setVisibility(View.VISIBLE);
                        modify.setEnabled(true);
                        finish();
                    } else {
                        ToastUtil.show(GoodManagementHandleActivity.this, "修改失败");
                    }
                }

            }

            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }

        });
    }

    /**
     * 商品内容更新页面
     */
    final void updatePage(UpdataProductModel model) {
        // Marks edit mode, which enables picture clicks and long presses, and shows the read-only
        // TextViews filled from the current EditText values.
        isModify = true;
        showTextView();
    }

    // 获取type
    public String getType() {

        // Read by onActivityResult to choose between adding and replacing a picture.
        return type;
    }

    // 获取tag
    public int getTag() {

        // Read by onActivityResult as the fileMap key of the picture to replace.
        return tag;
    }

    // 在图库选择图片
    public File map(Intent data, ImageView imageView) {
        // Resolves the picked content Uri to a file, first through the MediaStore data column. If
        // no path is found, it copies the stream into the cache directory in 8 KB chunks. It
        // returns null on a copy error or when the resulting path does not exist.
        Uri uri = data.getData();

        String[] proj = {MediaStore.Images.Media.DATA};

        // 查询多媒体数据库中图片的路径
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        String path = null;
        if (cursor != null) {
            // 获取图片路径所在列的索引；文档提供者的结果常常没有这一列
            int column_index = cursor.getColumnIndex(proj[0]);

            // 将光标移至开头 ，这个很重要，不小心很容易引起越界
            if (column_index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column_index);
            }
            cursor.close();
        }
        // 没有文件路径时，把图片内容复制到缓存目录
        if (path == null) {
            // The millisecond timestamp keeps copies from successive picks apart.
            File copy = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri);
                    FileOutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            path = copy.getPath();
        }
        // A null imageView skips the preview, as in the gallery branch of onActivityResult.
        if (imageView != null) {
            ImageLoadUtil.displayImage(path, imageView);
        }

        File file = new File(path);
        if (file.exists()) {

            return file;
        }

        return null;
    }

    // 拍照的图片 存入图库 并获取路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode);
        // The thumbnail size follows the add button on every result, so pictures added afterwards
        // match its size.
        width = addPic.getWidth();
        height = addPic.getHeight();
        // Result code 20 is tested regardless of request code. Its min and max extras are shown as
        // min-max and parsed into the model, so both must be decimal integers.
        if (resultCode == 20) {
            minNum = data.getStringExtra("min");
            maxNum = data.getStringExtra("max");
            good_num_tv.setText(minNum + "-" + maxNum);
            model.setGoodspurchasemin(Integer.parseInt(minNum));
            model.setGoodspurchasemax(Integer.parseInt(maxNum));
        }
        // Camera result. The bitmap in the "data" extra is written as a JPEG at quality 100 under
        // a name built from the local date and time, then uploaded as a new picture or as a
        // replacement depending on type.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String status = Environment.getExternalStorageState();

                if (status.equals(Environment.MEDIA_MOUNTED)) {
                    DateFormat format = new DateFormat();
                    String name = format.format("yyyyMMdd_hhmmss",
                            Calendar.getInstance(Locale.CHINA))
                            + ".jpg";
                    Bundle bundle = data.getExtras();
                    Bitmap bitmap = (Bitmap) bundle.get("data");

                    File file = new File(Environment
                            .getExternalStorageDirectory().getPath() + "/pintu/");
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    file.mkdirs();// 创建文件夹
                    String fileName = file.getPath() + name;
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(fileName);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    } finally {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    if (fileName != null) {
                        myFile = new File(fileName);
                        String type = getType();// 增加还是修改
                        int tag = getTag();// id
                        // Add path. A new thumbnail is appended with an id and tag of child count
                        // plus one and stored in fileMap under the current tag. The shared request
                        // is then sent with the new file via GoodPictureAddHandler.
                        if (type.equals("add")) {
                            final ImageView imageView = new ImageView(this);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    width, height);
                            imageView.setId(pictureLayout.getChildCount() + 1);
                            imageView.setTag(pictureLayout.getChildCount() + 1);
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageView.setOnClickListener(this);
                            imageView.setOnLongClickListener(this);
                            fileMap.put(getTag() + "", imageView);// 添加一组图片
                            lp.leftMargin = 10;
                            pictureLayout.addView(imageView, lp);
                            request.setFile(myFile);
                            APIClient.addGoodsimg(request, new GoodPictureAddHandler(this, request));
                        } else {
                            // Replace path. The target is the view stored under tag, which onClick
                            // set to that view's id, and that id becomes the img_id of the
                            // replacement request.
                            ImageView img = fileMap.get(tag + "");
                            upModel.setFile(myFile);
                            upModel.setImg_id(img.getId() + "");
                            APIClient.upGoodAddImg(upModel, new GoodPictureReplaceHandler(this, upModel));
                        }
                    }
                    // With five or more children the add button is hidden. Below five it is shown
                    // again, for example after a replacement while four pictures are present.
                    if (pictureLayout.getChildCount() >= 5) {
                        addPic.setVisibility(View.GONE);// 去掉+
                    } else {
                        addPic.setVisibility(View.VISIBLE);// 显示+
                    }

                }
            }

        }

        // 实现了在相册选种功能
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Gallery result. map resolves the file without a preview, and then the same add
                // or replace path as the camera branch runs.
                myFile = map(data, null);
                String type = getType();
                int tag = getTag();
                if (type.equals("add")) {
                    final ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            width, height);
                    imageView.setId(pictureLayout.getChildCount() + 1);
                    imageView.setTag(pictureLayout.getChildCount() + 1);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    fileMap.put(getTag() + "", imageView);// 添加一组图片
                    imageView.setOnClickListener(this);
                    imageView.setOnLongClickListener(this);
                    lp.leftMargin = 10;
                    pictureLayout.addView(imageView, lp);
                    request.setFile(myFile);
                    APIClient.addGoodsimg(request, new GoodPictureAddHandler(this, request));
                } else {
                    ImageView img = fileMap.get(tag + "");
                    upModel.setFile(myFile);
                    upModel.setImg_id(img.getId() + "");
                    APIClient.upGoodAddImg(upModel, new GoodPictureReplaceHandler(this, upModel));
                }
                if (pictureLayout.getChildCount() >= 5) {
                    addPic.setVisibility(View.GONE);// 去掉+
                } else {
                    addPic.setVisibility(View.VISIBLE);// 显示+
                }
            }
        }
        // 返回地址
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // 取得返回的地址
                String locationPath = data.getExtras().getString("locationPath");
                // 取得返回的经度
                Double longitude = data.getExtras().getDouble("longitude");
                // 取得返回的纬度
                Double latitude = data.getExtras().getDouble("latitude");

                // Location result. The coordinates become strings in both the fields and the
                // model, so 30.25 becomes "30.25". The returned address is shown and its field is
                // enabled for editing.
                this.longitude = String.valueOf(longitude);
                this.latitude = String.valueOf(latitude);
                model.setLongitude(this.longitude);
                model.setLatitude(this.latitude);

                Log.v("goodadmin", "返回的-----》" + locationPath);
                address.setText(locationPath);
                address.setEnabled(true);

            }
        }
        // 选择分类
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // 获取选中的分类
                if (data.getStringArrayListExtra("seclectType") != null) {
                    clazzList = data.getStringArrayListExtra("seclectType");
                }
                if (data.getStringArrayListExtra("seclectTypeId") != null) {
                    typeList = data.getStringArrayListExtra("seclectTypeId");
                }
                // List.toString gives "[a, b]", and dropping the brackets leaves "a, b". Names are
                // shown, and ids are sent, as comma-space joined text. A missing extra keeps the
                // list from the previous pick.
                String str = clazzList.toString().substring(1,
                        clazzList.toString().length() - 1);// 这是一个标签要展示的标签的名字

                String ids = typeList.toString().substring(1,
                        typeList.toString().length() - 1);// 标签的id

                selId = ids;
                model.setCatid(selId);// 设置上传给服务器的分类id
                goodType.setText(str);// 设置分类的名字
            }
        }
        // 选择服务有效时间（退款类型的时间）
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String support_num = "";
                // 获取返回退款类型
                String input_str = data.getExtras().getString("date");
                String dateStart = data.getExtras().getString("date_start");
                String dateEnd = data.getExtras().getString("date_end");
                // issupport starts as 2 and becomes 1 only when both start and end dates came
                // back, in which case they go into the model. The support label shows the returned
                // date text after two tabs.
                model.setIssupport("2");
                if (dateStart != null && dateEnd != null) {
                    model.setIssupport("1");
                    model.setStarttime(dateStart);
                    model.setEndtime(dateEnd);

                }
                support.setText(support_num);
                support.setText(support_num + "\t\t" + input_str);// 退款类型内容
            }
        }
        // 选择主题
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Theme lists are joined the same way as categories; ids 3 and 8 are sent as "3,
                // 8".
                themeList = new ArrayList<String>();
                themeList = data.getStringArrayListExtra("themelist");// 主题列表
                themeListId = data.getStringArrayListExtra("themelistid");// 主题列表id

                String str = themeList.toString();// 这是一个标签要展示的标签的名字
                String ids = themeListId.toString();// 标签的id

                String _str = str.substring(1, str.length() - 1);
                String _id = ids.substring(1, ids.length() - 1);

                model.setThemeid(_id);
                theme.setText(_str);// 主题名字
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Acts only in edit mode, and only for views stored in fileMap under their own id. It
        // records a replace operation targeting that id and then opens the camera and gallery
        // popup.
        if (isModify) {
            ImageView img = fileMap.get(v.getId() + "");// 判断是否为存在的图片
            if (img != null) {
                setType("up");// 设置为 修改图片
                // 设置tag
                setTag(v.getId());
                showPopWindow();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_functions_goodmanagement_admin);
        // init must come before addLoadingLayout and every later step, since they all use the
        // bound views.
        init();
        isModify = false;
        addLoadingLayout();
        // 保存
        save.setVisibility(View.GONE);
        save.setEnabled(false);
        // Save starts hidden and disabled, because the screen opens in view mode.
        save.setOnClickListener(new GoodManagementHandleSaveClickListener(this));
        // 控件是否可以点击
        layoutCanTouch(isModify);
        // 图标是否显示
        showMoreIcon(isModify);

        // issale, goodid, status and audits come from the launching Intent. goodid must be a
        // decimal integer, because the info request parses it.
        issale = getIntent().getStringExtra("issale");
        goodId = getIntent().getStringExtra("goodid");// 商品id
        status = getIntent().getStringExtra("status");// 状态：有效、无效、禁用
        audits = getIntent().getStringExtra("audits");// 是否审核通过
        // Modify is enabled when audits is "1", or otherwise when status is "2".
        if (audits.equals("1")) {
            modify.setEnabled(true);
        } else {

            // 判断是否审核通过 申请过
            if (status.equals("2")) {
                modify.setEnabled(true);
            }

        }

        // 上传图片 以及后台返回图片
        upModel = new UpLoadGoodImg();
        // Both upload requests carry the goods id from here on. onActivityResult only adds the
        // file and, for a replacement, the img_id.
        upModel.setGoods_id(goodId);
        request = new UpLoadImgRequest();
        request.setGoods_id(goodId);

        // 后台返回商品信息
        goodAdminRequest = new GoodAdminRequest();
        goodAdminRequest.setId(Integer.parseInt(goodId));
        // 转换
        if (audits.equals("2")) {
            // With audits "2", status "2" picks the disabled label, and otherwise issale "1" or
            // "0" picks the on-shelf or off-shelf label. Audits "1" and "3" have labels of their
            // own. Any other value leaves the shelf text as laid out.
            if (status.equals("2")) {
                shelf.setText("禁用");
            } else if (issale.equals("1") && issale != null) {
                shelf.setText("上架");
            } else if (issale.equals("0") && issale != null) {
                shelf.setText("下架");
            }
        } else if (audits.equals("1")) {
            shelf.setText("待审核");

        } else if (audits.equals("3")) {
            shelf.setText("审核拒绝");
        }
        // The initial load goes through GoodManagementHandleInfoHandler with this activity.
        APIClient.getGoodListItems(goodAdminRequest, new GoodManagementHandleInfoHandler(this));
        // 上下架
        shelf.setOnClickListener(new GoodManagementHandleShelfClickListener(this));
        // 修改
        modify.setOnClickListener(new GoodManagementHandleModifyClickListener(this));
        // 商品型号
        goodStyle.setOnClickListener(new GoodManagementHandleStyleClickListener(this));
        // 添加图片
        addPic.setOnClickListener(new GoodPictureAddClickListener(this));
        // 定位
        addressLocation.setOnClickListener(new GoodManagementHandleLocationClickListener(this));
        // 选择分类
        goodTypeRelate.setOnClickListener(new GoodManagementHandleTypeClickListener(this));
        // 有效日期
        supportLayout.setOnClickListener(new GoodManagementHandleSupportClickListener(this));
        // 游玩方式
        sendtypeLayout.setOnClickListener(new GoodManagementHandleSendTypeClickListener(this));
        // 退款类型
        refund_ll.setOnClickListener(new GoodManagementHandleRefundClickListener(this));
        // 购买数量
        good_num_ll.setOnClickListener(new GoodManagementHandleBuyNumClickListener(this));
        // 主题
        themeLayout.setOnClickListener(new GoodManagementHandleThemeClickListener(this));
        back.setOnClickListener(new GoodManagementHandleBackClickListener(this));
        // 商品详情
        specificLayout.setOnClickListener(new GoodManagementHandleSpecificClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Drops the stored response handler reference before the activity is destroyed.
        if (mHttpHandler != null) {
            mHttpHandler = null;
        }
        mHttpHandler = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity only when imageCount is not 0; otherwise it shows a toast.
        // For back the method returns false without calling super, while other keys get the
        // default handling.
        boolean state = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (imageCount == 0) {
                ToastUtil.show(this, "图片不能为空");
            } else {
                finish();
            }
        } else {
            state = super.onKeyDown(keyCode, event);
        }
        return state;
    }

    /**
     * Acts only in edit mode, for registered images with a non-negative tag. The long press is
     * consumed, so the view's click handler doesn't run when the finger lifts.
     */
    @Override
    public boolean onLongClick(View v) {
        if (isModify) {
            ImageView img = fileMap.get(v.getId() + "");
            if (img != null) {
                // The tag is parsed from its string form. Views created here hold integer tags of
                // child count plus one, so they pass this check.
                if (Integer.parseInt(v.getTag().toString()) >= 0) {
                    showDelDialog("是否删除图片!", v);
                    Log.v("TAG", "long--->" + v.getId());
                }
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 设置tag
    public void setTag(int tag) {
        // Stores the target picture id that onActivityResult reads later.
        this.tag = tag;
    }

    // 设置图片操作类型：增加或修改
    public void setType(String type) {
        // Stores "add" or another operation name that onActivityResult compares against "add".
        this.type = type;
    }
}

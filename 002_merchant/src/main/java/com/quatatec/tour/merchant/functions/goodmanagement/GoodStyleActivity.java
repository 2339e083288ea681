/*
 * Shows up to five style rows for the goods item whose id arrives in the intent, each row a
 * GoodStyleModel holding name, market price, goods price and inventory EditTexts. onCreate calls
 * init to bind the views, build the row models and fill the lock lists, then picks a mode from the
 * activityType extra. A value of 1 opens an editable add flow with next and skip. Any other value
 * loads the goods' attributes through APIClient and disables every field until
 * ModifyGoodStyleListener enables them again. Separate listener classes receive this activity and
 * work directly on its fields to clear a cell or remove a row, and the remove listeners then call
 * changeButton; upDataAttr and commitData send addGoodsSencondRequest to the server.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.request.AddGoodsSencondRequest;
import com.quatatec.tour.merchant.AsyncHttp.request.GetGoodSattrRequest;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.model.GetGoodSattrModel;
import com.quatatec.tour.merchant.model.GoodStyleModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodStyleActivity extends Activity {
    /**
     * A value of 1 selects the add flow, with fields editable and next and skip shown; any other
     * value selects the edit flow. onCreate overwrites it from the intent and uses 1 when the
     * extra is absent.
     */
    int activityType = 0;
    int sentactivityType = 1;
    /**
     * Serialized request body; changeButton builds it and passes it to
     * addGoodsSencondRequest.setParam.
     */
    String jsonResult;
    /**
     * Request sent by both upDataAttr and commitData, so it must be assigned before either one is
     * called.
     */
    AddGoodsSencondRequest addGoodsSencondRequest;
    AddGoodsSecondResponse addGoodsSecondResponse;
    private GetGoodSattrRequest getGoodSattrRequest;
    AsyncHttpResponseHandler mHttpHandler;
    private int index = 0;
    RelativeLayout additem;
    private ImageView clearFiveFour;
    private ImageView clearFiveOne;
    private ImageView clearFiveThree;
    private ImageView clearFiveTwo;
    private ImageView clearFourFour;
    private ImageView clearFourOne;
    private ImageView clearFourThree;
    private ImageView clearFourTwo;
    private ImageView clearOneFour;
    private ImageView clearOneOne;
    private ImageView clearOneThree;
    private ImageView clearOneTwo;
    private ImageView clearThreeFour;
    private ImageView clearThreeOne;
    private ImageView clearThreeThree;
    private ImageView clearThreeTwo;
    private ImageView clearTwoFour;
    private ImageView clearTwoOne;
    private ImageView clearTwoThree;
    private ImageView clearTwoTwo;
    /**
     * Row one. Its EditTexts are the same views as style_name, style_original, style_last and
     * style_inventory, because init looks both up with the same ids.
     */
    GoodStyleModel goodStyleModel;
    GoodStyleModel goodStyleModelFive;
    GoodStyleModel goodStyleModelFour;
    GoodStyleModel goodStyleModelThree;
    GoodStyleModel goodStyleModelTwo;
    /**
     * Set to true when the screen switches to save mode, either from ModifyGoodStyleListener or
     * from changeButton once no rows are left.
     */
    boolean isModity = false;
    /**
     * Every row's four EditTexts, 20 in all, kept together so the edit flow can disable or enable
     * them in one loop.
     */
    List<EditText> allEditTexts;
    /**
     * The five remove buttons, disabled and enabled together with allEditTexts.
     */
    List<ImageButton> allImageButton;
    /**
     * The 20 clear icons, disabled and enabled together with allEditTexts.
     */
    List<ImageView> allImageView;
    private Button back;
    getGoodSattrResponse goodSattrResponse;
    /**
     * The five row models in display order, starting with row one. init fills this list before it
     * builds allEditTexts from it, and checkNumberMax sums inventory over it.
     */
    List<GoodStyleModel> goodStyleModels;
    /**
     * Id of the goods being styled. init reads it from the intent, and getData and changeButton
     * send it to the server.
     */
    String goodsid;
    LinearLayout layoutFive;
    LinearLayout layoutFour;
    LinearLayout layoutOne;
    LinearLayout layoutThree;
    LinearLayout layoutTwo;
    Button modify;
    private Button nextTopButton;
    private LinearLayout parentLayout;
    private ImageButton removeFive;
    private ImageButton removeFour;
    private ImageButton removeOne;
    private ImageButton removeThree;
    private ImageButton removeTwo;
    Button save;
    private RelativeLayout skip;
    private TextView styleTitle;
    private EditText style_inventory;
    private EditText style_last;
    private EditText style_name;
    private EditText style_original;
    private TextView titleContent;
    /**
     * Visibility flags that init applies to the five row layouts, with only row one visible at the
     * start. Each remove listener sets its own row's flag to false, and changeButton acts only
     * when all five flags are false.
     */
    boolean showOne = true;
    boolean showTwo = false;
    boolean showThree = false;
    boolean showFour = false;
    boolean showFive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_function_goodmanagement_goodstyle);
        // init must run first, because it assigns every view and list used below and also sets
        // goodsid, which getData sends.
        init();
        // A missing extra gives 1, so the add flow is the default.
        this.activityType = getIntent().getIntExtra("activityType", 1);
        Log.v("TAG", "activity----->activityType" + this.activityType);
        if (this.activityType != 1) {
            this.titleContent.setText("编辑型号");
            this.modify.setVisibility(View.VISIBLE);
            this.save.setVisibility(View.GONE);
            this.nextTopButton.setVisibility(View.GONE);
            this.skip.setVisibility(View.GONE);
            // getData passes the request to APIClient with GoodStyleAttrHandler. The locking loops
            // below run in this same call, whatever the reply turns out to be.
            getData();
            for (EditText editText : this.allEditTexts) {
                editText.setEnabled(false);
            }
            for (ImageView iv : this.allImageView) {
                iv.setEnabled(false);
            }
            for (ImageButton ib : this.allImageButton) {
                ib.setEnabled(false);
            }
        } else {
            // Add flow: save stays hidden, and the user moves on with the next button or with
            // skip.
            this.modify.setVisibility(View.GONE);
            this.save.setVisibility(View.GONE);
            this.nextTopButton.setVisibility(View.VISIBLE);
            this.skip.setVisibility(View.VISIBLE);
        }
        // Listeners are attached in both modes. In the edit flow the disabled clear icons and
        // remove buttons do not fire onClick until ModifyGoodStyleListener enables them again.
        this.modify.setOnClickListener(new ModifyGoodStyleListener(this));
        this.back.setOnClickListener(new BackClickListener(this));
        this.save.setOnClickListener(new SubmitGoodStyleListener(this));
        this.additem.setOnClickListener(new GoodStyleAddClickListener(this));
        this.nextTopButton.setOnClickListener(new SubmitGoodStyleAndNextListener(this));
        this.skip.setOnClickListener(new SkipGoodStyleListener(this));
        this.removeOne.setOnClickListener(new RemoveRowOneListener(this));
        this.removeTwo.setOnClickListener(new RemoveRowTwoListener(this));
        this.removeThree.setOnClickListener(new RemoveRowThreeListener(this));
        this.removeFour.setOnClickListener(new RemoveRowFourListener(this));
        this.removeFive.setOnClickListener(new RemoveRowFiveListener(this));
        // Each row's four clear icons map to name, market price, goods price and inventory, in
        // that order, as the row one and row two listeners show.
        this.clearOneOne.setOnClickListener(new ClearOneNameListener(this));
        this.clearOneTwo.setOnClickListener(new ClearOneMarketPriceListener(this));
        this.clearOneThree.setOnClickListener(new ClearOneGoodsPriceListener(this));
        this.clearOneFour.setOnClickListener(new ClearOneGoodsNumberListener(this));
        this.clearTwoOne.setOnClickListener(new ClearTwoNameListener(this));
        this.clearTwoTwo.setOnClickListener(new ClearTwoMarketPriceListener(this));
        this.clearTwoThree.setOnClickListener(new ClearTwoGoodsPriceListener(this));
        this.clearTwoFour.setOnClickListener(new ClearTwoGoodsNumberListener(this));
        this.clearThreeOne.setOnClickListener(new ClearThreeNameListener(this));
        this.clearThreeTwo.setOnClickListener(new ClearThreeMarketPriceListener(this));
        this.clearThreeThree.setOnClickListener(new ClearThreeGoodsPriceListener(this));
        this.clearThreeFour.setOnClickListener(new ClearThreeGoodsNumberListener(this));
        this.clearFourOne.setOnClickListener(new ClearFourNameListener(this));
        this.clearFourTwo.setOnClickListener(new ClearFourMarketPriceListener(this));
        this.clearFourThree.setOnClickListener(new ClearFourGoodsPriceListener(this));
        this.clearFourFour.setOnClickListener(new ClearFourGoodsNumberListener(this));
        this.clearFiveOne.setOnClickListener(new ClearFiveNameListener(this));
        this.clearFiveTwo.setOnClickListener(new ClearFiveMarketPriceListener(this));
        this.clearFiveThree.setOnClickListener(new ClearFiveGoodsPriceListener(this));
        this.clearFiveFour.setOnClickListener(new ClearFiveGoodsNumberListener(this));
    }

    /**
     * Fetches the goods' existing attributes by goodsid, and GoodStyleAttrHandler receives the
     * reply. goodsid must already have been read from the intent by init.
     */
    private void getData() {
        this.getGoodSattrRequest = new GetGoodSattrRequest();
        this.getGoodSattrRequest.setId(this.goodsid);
        APIClient.getGoodsattr(this.getGoodSattrRequest, new GoodStyleAttrHandler(this));
    }

    /**
     * Binds every view, builds the five row models and fills the three lock lists. The models must
     * be added to goodStyleModels before allEditTexts is built from them.
     */
    private void init() {
        this.back = (Button) findViewById(R.id.back_style);
        this.titleContent = (TextView) findViewById(R.id.title_content_goodstyle);
        this.nextTopButton = (Button) findViewById(R.id.next_top_goodstyle);
        this.clearOneOne = (ImageView) findViewById(R.id.clear_one_one);
        this.clearOneTwo = (ImageView) findViewById(R.id.clear_one_two);
        this.clearOneThree = (ImageView) findViewById(R.id.clear_one_three);
        this.clearOneFour = (ImageView) findViewById(R.id.clear_one_four);
        this.clearTwoOne = (ImageView) findViewById(R.id.clear_two_one);
        this.clearTwoTwo = (ImageView) findViewById(R.id.clear_two_two);
        this.clearTwoThree = (ImageView) findViewById(R.id.clear_two_three);
        this.clearTwoFour = (ImageView) findViewById(R.id.clear_two_four);
        this.clearThreeOne = (ImageView) findViewById(R.id.clear_three_one);
        this.clearThreeTwo = (ImageView) findViewById(R.id.clear_three_two);
        this.clearThreeThree = (ImageView) findViewById(R.id.clear_three_three);
        this.clearThreeFour = (ImageView) findViewById(R.id.clear_three_four);
        this.clearFourOne = (ImageView) findViewById(R.id.clear_four_one);
        this.clearFourTwo = (ImageView) findViewById(R.id.clear_four_two);
        this.clearFourThree = (ImageView) findViewById(R.id.clear_four_three);
        this.clearFourFour = (ImageView) findViewById(R.id.clear_four_four);
        this.clearFiveOne = (ImageView) findViewById(R.id.clear_five_one);
        this.clearFiveTwo = (ImageView) findViewById(R.id.clear_five_two);
        this.clearFiveThree = (ImageView) findViewById(R.id.clear_five_three);
        this.clearFiveFour = (ImageView) findViewById(R.id.clear_five_four);
        this.modify = (Button) findViewById(R.id.modify_goodstyle);
        this.goodsid = getIntent().getStringExtra("goodsid");
        this.additem = (RelativeLayout) findViewById(R.id.add_item_relate);
        this.parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        this.skip = (RelativeLayout) findViewById(R.id.skip_style);
        this.save = (Button) findViewById(R.id.save_goodstyle);
        this.goodStyleModels = new ArrayList();
        this.goodStyleModel = new GoodStyleModel();
        this.goodStyleModel.setAttr_id("");
        // The same field mapping holds for each row: the inventory view is goodsnumber, original
        // is marketprice and last is goodsprice.
        this.goodStyleModel.setAttr_goodsnumber((EditText) findViewById(R.id.style_inventory));
        this.goodStyleModel.setAttr_name((EditText) findViewById(R.id.style_name));
        this.goodStyleModel.setAttr_marketprice((EditText) findViewById(R.id.style_original));
        this.goodStyleModel.setAttr_goodsprice((EditText) findViewById(R.id.style_last));
        this.goodStyleModelTwo = new GoodStyleModel();
        this.goodStyleModelTwo.setAttr_id("");
        this.goodStyleModelTwo.setAttr_goodsnumber((EditText) findViewById(R.id.style_inventory_two));
        this.goodStyleModelTwo.setAttr_name((EditText) findViewById(R.id.style_name_two));
        this.goodStyleModelTwo.setAttr_marketprice((EditText) findViewById(R.id.style_original_two));
        this.goodStyleModelTwo.setAttr_goodsprice((EditText) findViewById(R.id.style_last_two));
        this.goodStyleModelThree = new GoodStyleModel();
        this.goodStyleModelThree.setAttr_id("");
        this.goodStyleModelThree.setAttr_goodsnumber((EditText) findViewById(R.id.style_inventory_three));
        this.goodStyleModelThree.setAttr_name((EditText) findViewById(R.id.style_name_three));
        this.goodStyleModelThree.setAttr_marketprice((EditText) findViewById(R.id.style_original_three));
        this.goodStyleModelThree.setAttr_goodsprice((EditText) findViewById(R.id.style_last_three));
        this.goodStyleModelFour = new GoodStyleModel();
        this.goodStyleModelFour.setAttr_id("");
        this.goodStyleModelFour.setAttr_goodsnumber((EditText) findViewById(R.id.style_inventory_four));
        this.goodStyleModelFour.setAttr_name((EditText) findViewById(R.id.style_name_four));
        this.goodStyleModelFour.setAttr_marketprice((EditText) findViewById(R.id.style_original_four));
        this.goodStyleModelFour.setAttr_goodsprice((EditText) findViewById(R.id.style_last_four));
        this.goodStyleModelFive = new GoodStyleModel();
        this.goodStyleModelFive.setAttr_id("");
        this.goodStyleModelFive.setAttr_goodsnumber((EditText) findViewById(R.id.style_inventory_five));
        this.goodStyleModelFive.setAttr_name((EditText) findViewById(R.id.style_name_five));
        this.goodStyleModelFive.setAttr_marketprice((EditText) findViewById(R.id.style_original_five));
        this.goodStyleModelFive.setAttr_goodsprice((EditText) findViewById(R.id.style_last_five));
        this.goodStyleModels.add(this.goodStyleModel);
        this.goodStyleModels.add(this.goodStyleModelTwo);
        this.goodStyleModels.add(this.goodStyleModelThree);
        this.goodStyleModels.add(this.goodStyleModelFour);
        this.goodStyleModels.add(this.goodStyleModelFive);
        // These ids are the same ones given to row one's model above, so these fields refer to the
        // same views.
        this.style_name = (EditText) findViewById(R.id.style_name);
        this.style_original = (EditText) findViewById(R.id.style_original);
        this.style_last = (EditText) findViewById(R.id.style_last);
        this.style_inventory = (EditText) findViewById(R.id.style_inventory);
        this.layoutOne = (LinearLayout) findViewById(R.id.layout_one);
        this.layoutTwo = (LinearLayout) findViewById(R.id.layout_two);
        this.layoutThree = (LinearLayout) findViewById(R.id.layout_three);
        this.layoutFour = (LinearLayout) findViewById(R.id.layout_four);
        this.layoutFive = (LinearLayout) findViewById(R.id.layout_five);
        this.removeOne = (ImageButton) findViewById(R.id.remove_item_one);
        this.removeTwo = (ImageButton) findViewById(R.id.remove_item_two);
        this.removeThree = (ImageButton) findViewById(R.id.remove_item_three);
        this.removeFour = (ImageButton) findViewById(R.id.remove_item_four);
        this.removeFive = (ImageButton) findViewById(R.id.remove_item_five);
        // Applies the initial flags, so at start only layoutOne is visible and rows two to five
        // are gone.
        if (this.showOne) {
            this.layoutOne.setVisibility(View.VISIBLE);
        } else {
            this.layoutOne.setVisibility(View.GONE);
        }
        if (this.showTwo) {
            this.layoutTwo.setVisibility(View.VISIBLE);
        } else {
            this.layoutTwo.setVisibility(View.GONE);
        }
        if (this.showThree) {
            this.layoutThree.setVisibility(View.VISIBLE);
        } else {
            this.layoutThree.setVisibility(View.GONE);
        }
        if (this.showFour) {
            this.layoutFour.setVisibility(View.VISIBLE);
        } else {
            this.layoutFour.setVisibility(View.GONE);
        }
        if (this.showFive) {
            this.layoutFive.setVisibility(View.VISIBLE);
        } else {
            this.layoutFive.setVisibility(View.GONE);
        }
        // Four entries per model, in goodsnumber, goodsprice, marketprice, name order, which gives
        // 20 in total.
        this.allEditTexts = new ArrayList();
        for (GoodStyleModel gmodel : this.goodStyleModels) {
            this.allEditTexts.add(gmodel.getAttr_goodsnumber());
            this.allEditTexts.add(gmodel.getAttr_goodsprice());
            this.allEditTexts.add(gmodel.getAttr_marketprice());
            this.allEditTexts.add(gmodel.getAttr_name());
        }
        // The 20 clear icons, added row by row in the same order they are wired in onCreate.
        this.allImageView = new ArrayList();
        this.allImageView.add(this.clearOneOne);
        this.allImageView.add(this.clearOneTwo);
        this.allImageView.add(this.clearOneThree);
        this.allImageView.add(this.clearOneFour);
        this.allImageView.add(this.clearTwoOne);
        this.allImageView.add(this.clearTwoTwo);
        this.allImageView.add(this.clearTwoThree);
        this.allImageView.add(this.clearTwoFour);
        this.allImageView.add(this.clearThreeOne);
        this.allImageView.add(this.clearThreeTwo);
        this.allImageView.add(this.clearThreeThree);
        this.allImageView.add(this.clearThreeFour);
        this.allImageView.add(this.clearFourOne);
        this.allImageView.add(this.clearFourTwo);
        this.allImageView.add(this.clearFourThree);
        this.allImageView.add(this.clearFourFour);
        this.allImageView.add(this.clearFiveOne);
        this.allImageView.add(this.clearFiveTwo);
        this.allImageView.add(this.clearFiveThree);
        this.allImageView.add(this.clearFiveFour);
        // The five remove buttons, added in order from row one to row five.
        this.allImageButton = new ArrayList();
        this.allImageButton.add(this.removeOne);
        this.allImageButton.add(this.removeTwo);
        this.allImageButton.add(this.removeThree);
        this.allImageButton.add(this.removeFour);
        this.allImageButton.add(this.removeFive);
    }

    // When every style row has been removed, switch to save mode; in edit mode an empty attribute list is uploaded.
    final void changeButton() {
        // Nothing happens while any row is still visible, so removing one row out of several
        // leaves the buttons unchanged.
        if (!this.showOne && !this.showTwo && !this.showThree && !this.showFour && !this.showFive) {
            this.isModity = true;
            this.modify.setVisibility(View.GONE);
            this.save.setVisibility(View.VISIBLE);
            // Edit flow: uploads a single attribute object whose values are all empty, as
            // {"attr_goodsid": goodsid, "goods_attr": [{"attr_id": "", "attr_name": "",
            // "attr_marketprice": "", "attr_goodsprice": ""}]}, and then closes the screen.
            if (this.activityType != 1) {
                JSONArray goodsAttrArray = new JSONArray();
                JSONObject goodsAttrObject = new JSONObject();
                try {
                    goodsAttrObject.put("attr_id", "");
                    goodsAttrObject.put("attr_name", "");
                    goodsAttrObject.put("attr_marketprice", "");
                    goodsAttrObject.put("attr_goodsprice", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                goodsAttrArray.put(goodsAttrObject);
                JSONObject jsonObject = new JSONObject();
                try {
                    // If goodsid is null, JSONObject.put removes the key instead of throwing, so
                    // the body is then sent without attr_goodsid.
                    jsonObject.put("attr_goodsid", this.goodsid);
                    jsonObject.put("goods_attr", goodsAttrArray);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                this.jsonResult = jsonObject.toString();
                this.addGoodsSencondRequest = new AddGoodsSencondRequest();
                this.addGoodsSencondRequest.setParam(this.jsonResult);
                System.out.println("json:" + this.jsonResult);
                // finish() runs straight after the request is passed on, without waiting here for
                // the reply.
                upDataAttr();
                finish();
            } else {
                // Add flow: save was made visible a few lines above, so it is hidden again here.
                this.save.setVisibility(View.GONE);
            }
        }
    }

    // Total inventory over all style rows must not exceed 9999.
    final boolean checkNumberMax() {
        // Blank fields are skipped, so removed rows, whose text the remove listeners cleared, add
        // 0. For example, 5000 and 4999 sum to 9999 and the method returns true, while 5000 and
        // 5000 sum to 10000 and it returns false.
        boolean ok = false;
        int number = 0;
        for (GoodStyleModel model : this.goodStyleModels) {
            if (!model.getAttr_goodsnumber().getText().toString().trim().equals("")) {
                Log.v("TAG", "goodStyleModels--->" + model.getAttr_goodsnumber().getText().toString().trim());
                // Integer.parseInt throws NumberFormatException on trimmed text that is not an
                // integer, and this method does not catch it.
                number += Integer.parseInt(model.getAttr_goodsnumber().getText().toString().trim());
            }
        }
        if (((double) number) <= 9999.0d) {
            ok = true;
        }
        return ok;
    }

    /**
     * Sends addGoodsSencondRequest through APIClient.upGoodsattr, with GoodStyleAddHandler taking
     * the reply. changeButton builds the request before calling this method.
     */
    final void upDataAttr() {
        APIClient.upGoodsattr(this.addGoodsSencondRequest, new GoodStyleAddHandler(this));
    }

    /**
     * Sends the same request field through APIClient.addGoods_two, with GoodStyleAddAndOpenHandler
     * taking the reply. The caller must have assigned addGoodsSencondRequest first.
     */
    final void commitData() {
        APIClient.addGoods_two(this.addGoodsSencondRequest, new GoodStyleAddAndOpenHandler(this));
    }

    /**
     * Holds the res and msg pair of a reply through plain getters and setters.
     */
    static class AddGoodsSecondResponse {
        private String res;
        private String msg;

        public String getMsg() {
            return this.msg;
        }

        public String getRes() {
            return this.res;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setRes(String res) {
            this.res = res;
        }
    }

    /**
     * Holds an attribute query reply: the res and msg strings plus the attr list of
     * GetGoodSattrModel entries.
     */
    static class getGoodSattrResponse {
        private String res;
        private String msg;
        private List<GetGoodSattrModel> attr;

        public List<GetGoodSattrModel> getAttr() {
            return this.attr;
        }

        public String getMsg() {
            return this.msg;
        }

        public String getRes() {
            return this.res;
        }

        public void setAttr(List<GetGoodSattrModel> attr) {
            this.attr = attr;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setRes(String res) {
            this.res = res;
        }
    }
}

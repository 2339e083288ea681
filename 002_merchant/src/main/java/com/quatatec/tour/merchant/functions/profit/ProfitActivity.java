/*
 * Profit list screen. onCreate wires four period radio buttons, a back button and a
 * pull-to-refresh list, then loads page 1 for period code "0". Every load goes through loadProfit,
 * and its ProfitResponseHandler writes the results back into the package-visible fields
 * (profitModels, page, response, responseHandler). The click and refresh listeners read and reset
 * page and day before they call loadProfit again.
 */
package com.quatatec.tour.merchant.functions.profit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.request.ProfitNewRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.ProfitNewResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.adapter.ProfitAdapter;
import com.quatatec.tour.merchant.model.ProfitModelNew;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.views.PullRefreshListView;
import com.quatatec.tour.merchant.widget.LoadingView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

public class ProfitActivity extends Activity {

    static String REFRESH_FLAG = "0";
    static String LOAD_MORE_FLAG = "1";
    private ProfitNewRequest request;
    PullRefreshListView listView;
    ProfitAdapter adapter;
    TextView emptyView;
    private ImageButton backButton;
    /**
     * Rows shown in the list. They are rebuilt on each page-1 load with a total row at index 0 and
     * added to on later pages.
     */
    List<ProfitModelNew> profitModels;
    ProfitNewResponse response;
    LoadingView loadingView;
    private RadioButton todayRadio, weekRadio, monthRadio, bothRadio;
    /**
     * The single in-flight handler. A new handler cancels this one in onPreExecute, and onFinish
     * clears it.
     */
    AsyncHttpResponseHandler responseHandler;
    /**
     * Next page to request. The response handler sets it to the loaded page plus one, and the
     * listeners put it back to 1.
     */
    int page = 1;
    /**
     * Period code sent with each request. The radio listeners set it to "0" to "3".
     */
    String day = "";
    private String lastDay = "";

    /**
     * The handler is given p so it can tell a first page, whose rows replace the list, from a
     * later one, whose rows are appended.
     */
    final void loadProfit(int p, String day) {
        request = new ProfitNewRequest();
        request.setShopid(SharedPrefsUtil.getString2(ProfitActivity.this, "shopid"));
        request.setDay(day);
        request.setP(p);
        APIClient.getProfit(request, new ProfitResponseHandler(this, p));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_function_todayprofit);

        backButton = (ImageButton) findViewById(R.id.back);
        todayRadio = (RadioButton) findViewById(R.id.rb_today);
        weekRadio = (RadioButton) findViewById(R.id.rb_week);
        monthRadio = (RadioButton) findViewById(R.id.rb_month);
        bothRadio = (RadioButton) findViewById(R.id.rb_both);
        emptyView = (TextView) findViewById(R.id.textView_null_order);
        listView = (PullRefreshListView) findViewById(R.id.listview_ordermanager);
        todayRadio.setChecked(true);
        loadingView = new LoadingView(this);
        emptyView.setVisibility(View.GONE);
        adapter = new ProfitAdapter(this);
        listView.init();
        listView.setCanLoadMore(true);
        listView.setListAdapter(adapter);
        day = "0";
        loadProfit(1, day);// 默认显示今日订单
        listView.setOnRefreshListener(new ProfitRefreshListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        todayRadio.setOnClickListener(new TodayClickListener(this));
        weekRadio.setOnClickListener(new WeekClickListener(this));
        monthRadio.setOnClickListener(new MonthClickListener(this));
        bothRadio.setOnClickListener(new BothClickListener(this));
    }
}

/*
 * Page that lists recommended merchants. onCreateView inflates the layout and chooses an account
 * id from shared preferences. When that id is non-empty, it sends a type "1"
 * RecommenedListRequest, and MerchantListResponseHandler later fills listView or shows emptyText
 * through the package-visible fields.
 */
package com.quatatec.tour.merchant.functions.recommend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.request.RecommenedListRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.RecommenedListResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.adapter.RecommendListAdapter;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.views.PullRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class RecommendMerchantFragment extends Fragment {
    private View rootView;
    /**
     * listView, adapter, response, responseHandler and emptyText are written and read by
     * MerchantListResponseHandler.
     */
    PullRefreshListView listView;
    RecommendListAdapter adapter;
    RecommenedListResponse response;
    private RecommenedListRequest request;
    AsyncHttpResponseHandler responseHandler;
    TextView emptyText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no container applies the layout root's own layout
        // parameters.
        rootView = inflater.inflate(R.layout.layout_function_recommendlist_merchant, null);
        listView = (PullRefreshListView) rootView.findViewById(R.id.recommend_merchant_list);
        emptyText = (TextView) rootView.findViewById(R.id.show_no_order);
        // This first read is overwritten by the branch below in both cases, so the fromLogin flag
        // alone picks between "uid" and "bususeridTwo".
        String uid = SharedPrefsUtil.getString2(getActivity(), "uid");
        boolean fromUser = SharedPrefsUtil.getBoolean2(getActivity(), "fromLogin");
        if (fromUser) {
            uid = SharedPrefsUtil.getString2(getActivity(), "uid");
        } else {
            uid = SharedPrefsUtil.getString2(getActivity(), "bususeridTwo");
        }
        System.out.println("----recommend-----uid----->" + uid);
        // With an empty id, no request is sent, and the list and empty text stay as inflated.
        if (!uid.equals("")) {
            request = new RecommenedListRequest();
            request.setType("1");
            request.setUid(uid);
            Log.v("message", "请求参数-----》" + uid  + " " + 1);
            APIClient.getSendCode(request, new MerchantListResponseHandler(this));
        }

        return rootView;

    }

}

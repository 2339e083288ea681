/*
 * Page for recommended users. onCreateView inflates its list and sends a type "2"
 * RecommenedListRequest, and UserListResponseHandler sets the list adapter on success.
 */
package com.quatatec.tour.merchant.functions.recommend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatatec.tour.merchant.AsyncHttp.APIClient;
import com.quatatec.tour.merchant.AsyncHttp.request.RecommenedListRequest;
import com.quatatec.tour.merchant.AsyncHttp.response.RecommenedListResponse;
import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.adapter.RecommendListAdapter;
import com.quatatec.tour.merchant.tools.SharedPrefsUtil;
import com.quatatec.tour.merchant.views.PullRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class RecommendUserFragment extends Fragment {
	private View rootView;
	/**
	 * No empty-text view is held, so a missing result leaves the list blank.
	 */
	PullRefreshListView listView;
	RecommendListAdapter adapter;
	RecommenedListResponse response;
	private RecommenedListRequest request;
	/**
	 * Set by UserListResponseHandler in onPreExecute and cleared in onFinish.
	 */
	AsyncHttpResponseHandler responseHandler;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.layout_function_recommendlist_user, null);
		listView = (PullRefreshListView)rootView.findViewById(R.id.recommend_user_list);
		String uid = SharedPrefsUtil.getString2(getActivity(), "uid");
		// Read under "bususerid", unlike the merchant fragment and the code activity, which read
		// "bususeridTwo".
		String bususerId = SharedPrefsUtil.getString2(getActivity(), "bususerid");
		boolean fromUser = SharedPrefsUtil.getBoolean2(getActivity(), "fromLogin");
		// The send guard tests the "uid" preference even when fromLogin is false and the request
		// carries bususerId instead.
		if(!uid.equals("")){
			request = new RecommenedListRequest();
			request.setType("2");
			if(fromUser){
				request.setUid(uid);
			}else{
				request.setUid(bususerId);
			}
			APIClient.getSendCode(request, new UserListResponseHandler(RecommendUserFragment.this));
		}
		
		
		return rootView;

	}
}

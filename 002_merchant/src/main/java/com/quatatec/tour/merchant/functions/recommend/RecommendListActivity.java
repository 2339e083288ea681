/*
 * Hosts the recommended-merchant list in a ViewPager with a single page. The merchant tab is
 * disabled and the user tab is hidden, so no tab switching is wired. The back button closes the
 * screen through RecommendListBackListener.
 */
package com.quatatec.tour.merchant.functions.recommend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendListActivity extends FragmentActivity {
    private ImageButton backButton;
    private RadioButton merchantRadio, userRadio;
    private MyFragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private RecommendMerchantFragment merchantFragment;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_function_recommendlist);
        backButton = (ImageButton) findViewById(R.id.back_recommendcode);
        userRadio = (RadioButton) findViewById(R.id.user_radioButton);
        merchantRadio = (RadioButton) findViewById(R.id.merchant_radioButton);
        // Disabled rather than hidden, so the merchant tab stays visible but cannot be clicked.
        merchantRadio.setEnabled(false);
        viewPager = (ViewPager) findViewById(R.id.fragment_replace_recom_list);
        merchantFragment = new RecommendMerchantFragment();
        fragments = new ArrayList<Fragment>();
        fragments.add(merchantFragment);
        // Uses the support fragment manager, which matches the support-library Fragment list
        // passed in.
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        userRadio.setVisibility(View.GONE);

        // The listener finishes this activity and then sets the back transition.
        backButton.setOnClickListener(new RecommendListBackListener(this));
    }
}

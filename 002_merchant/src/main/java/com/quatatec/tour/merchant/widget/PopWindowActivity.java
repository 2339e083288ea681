/*
 * An activity that shows the layout_ps_pop layout and looks up its three RelativeLayout rows by id
 * when it is created.
 */
package com.quatatec.tour.merchant.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.quatatec.tour.merchant.R;

public class PopWindowActivity extends Activity {
    
    private RelativeLayout xfmLayout;
    private RelativeLayout swpsLayout;
    private RelativeLayout pwdlLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ps_pop);
        // These lookups must come after setContentView, because findViewById searches the view
        // tree that call installs.
        xfmLayout = (RelativeLayout) findViewById(R.id.rl_xfm);
        swpsLayout = (RelativeLayout) findViewById(R.id.rl_swps);
        pwdlLayout = (RelativeLayout) findViewById(R.id.rl_pwdl);
    }
    
}

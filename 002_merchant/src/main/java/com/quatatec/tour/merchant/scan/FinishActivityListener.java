/*
 * Wraps one action, finishing the given activity, as a dialog cancel listener, a dialog click
 * listener and a Runnable, so a dialog or a scheduled task can close the screen with it.
 */
package com.quatatec.tour.merchant.scan;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 活动关闭接口
 * 
 */
public final class FinishActivityListener implements DialogInterface.OnCancelListener,
                          DialogInterface.OnClickListener, Runnable {
      
      private final Activity activity;
      
      public FinishActivityListener(Activity activity) {
        this.activity = activity;
      }
    
      public void onCancel(DialogInterface dialogInterface) {
        run();
      }

      public void onClick(DialogInterface dialogInterface, int which) {
        run();
      }

      public void run() {
        activity.finish();
      }
      
}

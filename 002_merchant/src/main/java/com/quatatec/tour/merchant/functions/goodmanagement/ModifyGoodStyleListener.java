/*
 * Puts the edit flow into save mode when modify is clicked. It sets isModity to true, hides modify
 * and shows save, then enables again every EditText, clear icon and remove button that onCreate
 * disabled, working through the activity's three lists.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

class ModifyGoodStyleListener implements View.OnClickListener {
    final GoodStyleActivity activity;

    ModifyGoodStyleListener(GoodStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isModity = true;
        activity.modify.setVisibility(View.GONE);
        activity.save.setVisibility(View.VISIBLE);
        for (EditText editText : activity.allEditTexts) {
            editText.setEnabled(true);
        }
        for (ImageView iv : activity.allImageView) {
            iv.setEnabled(true);
        }
        for (ImageButton ib : activity.allImageButton) {
            ib.setEnabled(true);
        }
    }
}

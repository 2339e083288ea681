package com.quatatec.tour.merchant.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡号输入框: shows the digits in groups of four while typing.
 */
public class CardInputEditText extends EditText {
    
    /** Read by the watcher itself, which detaches and re-attaches around its own setText. */
    final CardNumberWatcher cardNumberWatcher = new CardNumberWatcher(this);
    
    public CardInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(cardNumberWatcher);
    }
}

package com.pridatra.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Send-code button of the verify screen; behaves as SendCodeTextView.
 */
public class SendCodeTextView02 extends SendCodeTextView {

    public SendCodeTextView02(Context context) {
        super(context);
    }

    public SendCodeTextView02(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

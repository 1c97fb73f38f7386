package com.pridatra.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Six-box password field as PassWordInputView, used by another dialog/screen.
 */
public class PassWordInputView03 extends PassWordInputView {

    public PassWordInputView03(Context context) {
        super(context);
    }

    public PassWordInputView03(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

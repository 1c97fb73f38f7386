package com.pridatra.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Six-box password field as PassWordInputView, used by another dialog/screen.
 */
public class PassWordInputView02 extends PassWordInputView {

    public PassWordInputView02(Context context) {
        super(context);
    }

    public PassWordInputView02(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.pridatra.mall.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Button-like text that stays clickable while "disabled": the screen checks isClickEnabled in its
 * click handler and explains what is missing. A disabled button is drawn faded.
 */
public class ClickEnabledTextView extends AppCompatTextView {

    private boolean clickEnabled;

    public ClickEnabledTextView(Context context) {
        super(context);
    }

    public ClickEnabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickEnabledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
        setAlpha(clickEnabled ? 1f : 0.5f);
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }
}

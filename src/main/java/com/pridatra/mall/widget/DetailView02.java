/*
 * Creates a single-line, end-ellipsized 14sp middle text and an 18sp arrow in the constructor, but
 * adds them only in onFinishInflate. Because that runs after the children declared in the layout
 * are added, the middle text and arrow come last in the row. setMiddleText can change the middle
 * text at any time.
 */
package com.pridatra.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontal detail row: the label views the layout puts inside come first, then a middle text
 * (setMiddleText) that takes the remaining width, then an arrow.
 */
public class DetailView02 extends LinearLayout {

    private final TextView middleText;
    private final TextView arrowView;

    public DetailView02(Context context) {
        this(context, null);
    }

    public DetailView02(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        middleText = new TextView(context);
        middleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        middleText.setTextColor(Color.parseColor("#434343"));
        middleText.setSingleLine(true);
        middleText.setEllipsize(TextUtils.TruncateAt.END);
        arrowView = new TextView(context);
        arrowView.setText("›");
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        arrowView.setTextColor(Color.parseColor("#B1B1B1"));
    }

    /**
     * onFinishInflate runs only after inflation from XML, so a row created with new never contains
     * the middle text or the arrow.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Gives 10 dp of horizontal padding, truncated to whole pixels.
        int padding = (int) (getResources().getDisplayMetrics().density * 10);
        middleText.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 lets the middle text take whatever width the label views and the
        // arrow leave free.
        addView(middleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMiddleText(String text) {
        middleText.setText(text);
    }
}

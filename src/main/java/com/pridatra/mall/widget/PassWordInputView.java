/*
 * Six-digit password entry built on a plain EditText. The constructor caps input at
 * PASSWORD_LENGTH characters with a LengthFilter and hides the cursor. onTextChanged repaints and
 * passes the full text to InputCallBack once its length reaches six. onDraw paints six boxes and
 * one dot per typed character; because it never calls super.onDraw, the characters themselves are
 * not drawn, and the white background is the only other thing shown.
 */
package com.pridatra.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * Six-box password field: typed digits show as dots, one per box, and the callback gets the whole
 * entry once all six are in.
 */
public class PassWordInputView extends AppCompatEditText {

    /**
     * Box count and maximum text length at once; the LengthFilter, the completion check and both
     * drawing loops use it, so changing it resizes all of them together.
     */
    protected static final int PASSWORD_LENGTH = 6;

    private InputCallBack inputCallBack;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    public PassWordInputView(Context context) {
        this(context, null);
    }

    public PassWordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PassWordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setBackground(new ColorDrawable(Color.WHITE));
        borderPaint.setStyle(Paint.Style.STROKE);
        // One density unit wide, so the border is one dp on every screen, e.g. 3px at density 3.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#D8D8D8"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public void clearResult() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Needed because onDraw reads the text length; without it the dots would lag behind
        // typing.
        invalidate();
        // Fires each time the text becomes exactly six characters long, so deleting one digit and
        // typing it again reports a second time; clearResult empties the text without firing.
        if (inputCallBack != null && text.length() == PASSWORD_LENGTH) {
            inputCallBack.onInputFinish(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Float division keeps the boxes even: a 600px wide view gives 100px boxes and dividers at
        // 100, 200, 300, 400 and 500.
        float boxWidth = (float) width / PASSWORD_LENGTH;
        canvas.drawRect(0, 0, width, height, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, height, borderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        // The radius is an eighth of the box's shorter side, e.g. a 100x80 box gives radius 10,
        // with the dots centred at x = 50, 150 and so on.
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(boxWidth * i + boxWidth / 2, height / 2f, radius, dotPaint);
        }
    }
}

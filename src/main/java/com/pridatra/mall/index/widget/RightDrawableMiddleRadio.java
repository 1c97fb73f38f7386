/*
 * Centres a radio button's text together with its right drawable as one group inside the view's
 * width.
 */
package com.pridatra.mall.index.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RightDrawableMiddleRadio extends RadioButton {
    public RightDrawableMiddleRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RightDrawableMiddleRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightDrawableMiddleRadio(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableRight = drawables[2];
            if (drawableRight != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableRight.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // The leftover width becomes right padding so text and icon sit against the left
                // edge, then the canvas shifts by half of it; e.g. width 200, text 80, drawable 24
                // and padding 8 give body 112, right padding 88 and a shift of 44.
                setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}

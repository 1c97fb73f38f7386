/*
 * Draws six password boxes for a custom keypad and holds no text input of its own. Callers change
 * the list returned by getResult and must call invalidate themselves, while clearResult empties
 * the list and repaints. onDraw renders the border, five dividers and one dot per list entry.
 */
package com.pridatra.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Six password boxes for an on-screen keypad: the caller adds digits to getResult() and redraws;
 * each entered digit shows as a dot.
 */
public class PasswordShowView extends View {

    private static final int BOX_COUNT = 6;

    /**
     * getResult hands out this very list, so callers share and modify it; only the count of
     * entries is drawn, never their values.
     */
    private final ArrayList<Integer> result = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordShowView(Context context) {
        this(context, null);
    }

    public PasswordShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#D8D8D8"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public ArrayList<Integer> getResult() {
        return result;
    }

    public void clearResult() {
        result.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float boxWidth = (float) width / BOX_COUNT;
        canvas.drawRect(0, 0, width, height, borderPaint);
        for (int i = 1; i < BOX_COUNT; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, height, borderPaint);
        }
        float radius = Math.min(boxWidth, height) / 8;
        // Capped at BOX_COUNT so that a list longer than six never draws dots outside the view.
        for (int i = 0; i < Math.min(result.size(), BOX_COUNT); i++) {
            canvas.drawCircle(boxWidth * i + boxWidth / 2, height / 2f, radius, dotPaint);
        }
    }
}

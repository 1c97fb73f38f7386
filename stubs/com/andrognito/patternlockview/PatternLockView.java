// Stand-in for the not-served PatternLockView library (com.andrognito.patternlockview, not served on Maven Central): a 3x3 grid of dots that records the pattern drawn over it.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    private static final int DOT_COUNT = 3;

    private final List<Integer> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#3F8CFF"));
        linePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    /** The dots of the last drawn pattern, in the order drawn; ids 0-8 row by row. */
    public List<Integer> getPattern() {
        return new ArrayList<>(pattern);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pattern.clear();
        }
        int dot = dotAt(event.getX(), event.getY());
        if (dot >= 0 && !pattern.contains(dot)) {
            pattern.add(dot);
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cellSize() / 8;
        for (int i = 0; i < pattern.size() - 1; i++) {
            canvas.drawLine(centerX(pattern.get(i)), centerY(pattern.get(i)),
                    centerX(pattern.get(i + 1)), centerY(pattern.get(i + 1)), linePaint);
        }
        for (int dot = 0; dot < DOT_COUNT * DOT_COUNT; dot++) {
            dotPaint.setColor(pattern.contains(dot) ? linePaint.getColor() : Color.LTGRAY);
            canvas.drawCircle(centerX(dot), centerY(dot), radius, dotPaint);
        }
    }

    /** The dot whose touch circle (a third of a cell around its centre) holds the point, or -1. */
    private int dotAt(float x, float y) {
        float hitRadius = cellSize() / 3;
        for (int dot = 0; dot < DOT_COUNT * DOT_COUNT; dot++) {
            float dx = x - centerX(dot);
            float dy = y - centerY(dot);
            if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                return dot;
            }
        }
        return -1;
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / (float) DOT_COUNT;
    }

    private float centerX(int dot) {
        return (getWidth() - cellSize() * DOT_COUNT) / 2 + cellSize() * (dot % DOT_COUNT + 0.5f);
    }

    private float centerY(int dot) {
        return (getHeight() - cellSize() * DOT_COUNT) / 2 + cellSize() * (dot / DOT_COUNT + 0.5f);
    }
}

/*
 * A single float, scrollPosition, drives everything. Touch moves add the finger's travel to it,
 * onDraw turns it into the row nearest the centre plus the rows around it, and release rounds it
 * to a whole row. indexOfRow maps any row number to an item index: it wraps with modulo when
 * looping and gives -1 beyond the ends otherwise. Height is fixed at seven rows, while the width
 * is whatever the parent allows.
 */
package com.pridatra.mall.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the rows scroll under a fixed centre line, dragging moves them, and on release the
 * wheel snaps to the row nearest the centre and reports its index. By default the wheel wraps
 * from the last row to the first; setNotLoop stops it at both ends.
 */
public class LoopView extends View {

    /**
     * Rows that fit in the measured height; onDraw also draws one extra row at each edge for rows
     * that are partly in view.
     */
    private static final int VISIBLE_ROWS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    /** Scroll position in pixels: row i is centred at i * itemHeight. */
    private float scrollPosition;
    private float lastY;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        // Row height is 2.5 times the 16 sp text size; at density 3 the text is 48 px and a row is
        // 120 px, so the default height is 840 px.
        itemHeight = textSize * 2.5f;
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#AFAFAF"));
        centerPaint.setTextSize(textSize);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#313131"));
        linePaint.setColor(Color.parseColor("#E5E5E5"));
    }

    public void setItems(List<String> items) {
        this.items = items;
        // The wheel restarts at the first item, and the listener is not called.
        scrollPosition = 0;
        invalidate();
    }

    public void setNotLoop() {
        // Read by indexOfRow, the drag clamp and the snap, so it applies from the next draw or
        // drag.
        loop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ROWS), heightMeasureSpec);
        // Width takes the parent's spec size in every mode; only the height is resolved from
        // content.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Two lines one row apart bracket the centre row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // Example with itemHeight 120: scrollPosition 250 gives 2.08, so row 2 is the centre row
        // and is drawn in the dark paint.
        int centerRow = Math.round(scrollPosition / itemHeight);
        // Four rows above and below the centre row, nine in all, so rows sliding in at the edges
        // are drawn during a drag.
        for (int row = centerRow - VISIBLE_ROWS / 2 - 1; row <= centerRow + VISIBLE_ROWS / 2 + 1; row++) {
            int index = indexOfRow(row);
            if (index < 0) {
                continue;
            }
            // Row 0 sits at the view centre when scrollPosition is 0; each pixel of scroll moves
            // every row up by one pixel.
            float rowCenter = centerY + row * itemHeight - scrollPosition;
            Paint paint = row == centerRow ? centerPaint : textPaint;
            // Shifts the baseline so the text's ascent and descent are centred on rowCenter.
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(index), centerX, baseline, paint);
        }
    }

    /** Item index shown at a row, or -1 when there is none (past the ends of a non-looping wheel). */
    private int indexOfRow(int row) {
        int size = items.size();
        if (loop) {
            // Java's % keeps the sign of row, so adding size lifts negative rows into range: with
            // size 5, row -2 gives -2, then 3, so item 3.
            return ((row % size) + size) % size;
        }
        return row >= 0 && row < size ? row : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view does not take the touch, so it passes on to other views.
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over a drag that started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes scrollPosition grow, bringing later rows to the
                // centre.
                scrollPosition += lastY - event.getY();
                lastY = event.getY();
                if (!loop) {
                    // Without looping, the centre cannot pass the first or last row, so the snap
                    // below always finds a real index.
                    scrollPosition = Math.max(0, Math.min(scrollPosition, (items.size() - 1) * itemHeight));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int row = Math.round(scrollPosition / itemHeight);
                int index = indexOfRow(row);
                // This also brings a looping wheel back into range: scrollPosition -130 with
                // itemHeight 120 and 5 items gives row -1 and index 4. The new position is 480,
                // which shows the same item.
                scrollPosition = index * itemHeight;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(index);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

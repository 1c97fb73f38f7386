/*
 * Stacks its children one view-height apart and slides between the first two by scrolling itself.
 * onInterceptTouchEvent uses the drag direction, and whether the current panel can still scroll,
 * to decide when to take over. onTouchEvent follows the finger and picks the target status on
 * release, and scrollToStatus either jumps there or starts the Scroller that computeScroll plays
 * frame by frame. All of these steps share status, and onLayout restores the scroll offset from
 * it. The touch listener sees every event before normal dispatch.
 */
package com.pridatra.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two full-height panels stacked vertically: the first child (goods info) and below it the second
 * (details). Dragging up past the end of the first opens the details; dragging down at the top of
 * the details closes them again. Listeners hear every status change and every touch event.
 */
public class PullDetailLayout extends ViewGroup {

    /** Share of the height a drag must cover to switch panels. */
    private static final float SWITCH_PERCENT = 0.2f;
    /**
     * Length in milliseconds of the settle animation in scrollToStatus.
     */
    private static final int DURATION = 300;

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    public interface TouchEventListener {
        void onTouch(MotionEvent event);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener onSlideDetailsListener;
    private TouchEventListener touchEventListener;
    /**
     * Y of the last ACTION_DOWN, set only in onInterceptTouchEvent; onTouchEvent measures the drag
     * from it.
     */
    private float downY;

    public PullDetailLayout(Context context) {
        this(context, null);
    }

    public PullDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.onSlideDetailsListener = listener;
    }

    public void setTouchEventListener(TouchEventListener listener) {
        this.touchEventListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public void smoothClose(boolean smooth) {
        scrollToStatus(Status.CLOSE, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Each child gets exactly the parent's size, so every panel is one full view-height, which
        // the paging relies on.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits at i times the height, e.g. with a height of 1000 the details panel
            // spans 1000 to 2000.
            getChildAt(i).layout(0, height * i, r - l, height * (i + 1));
        }
        // While an animation runs the Scroller owns the offset; resetting it here would make the
        // panel jump mid-slide.
        if (!scroller.isFinished()) {
            return;
        }
        // Re-applies the resting offset of the current status, so after a size change OPEN still
        // shows exactly the second panel.
        scrollTo(0, status == Status.OPEN ? height : 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEventListener != null) {
            touchEventListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is nothing to switch to, so touches go to the
        // children.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Moves within the touch slop never intercept, so taps and small jitters reach the
                // children.
                if (Math.abs(dy) > touchSlop) {
                    if (status == Status.CLOSE && dy < 0) {
                        // Takes over an upward drag only once the goods panel cannot scroll
                        // further down, so its own content scrolls first.
                        return !canScroll(getChildAt(0), 1);
                    }
                    if (status == Status.OPEN && dy > 0) {
                        // Likewise, a downward drag is taken only when the details panel cannot
                        // scroll further up.
                        return !canScroll(getChildAt(1), -1);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int height = getHeight();
        // base is the resting scroll offset of the current status: 0 when closed, the height when
        // open.
        int base = status == Status.OPEN ? height : 0;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Follows the finger, clamped to the range 0 to height; e.g. closed, with a height
                // of 1000, a drag up of 300 gives dy = -300 and scrollY 300.
                scrollTo(0, (int) Math.max(0, Math.min(height, base - dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Switches when the drag away from the current panel covers more than 20% of the
                // height; in the example above 300 > 200 opens the details, while a drag of 150
                // would spring back to 0.
                if ((status == Status.OPEN ? dy : -dy) > height * SWITCH_PERCENT) {
                    scrollToStatus(status == Status.OPEN ? Status.CLOSE : Status.OPEN, true);
                } else {
                    scrollToStatus(status, true);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void scrollToStatus(Status target, boolean smooth) {
        int targetY = target == Status.OPEN ? getHeight() : 0;
        // Cancels any running slide so its frames do not fight the new one.
        scroller.abortAnimation();
        if (smooth) {
            // Starts from the current offset, so a release mid-drag animates only the remaining
            // distance.
            scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), DURATION);
            postInvalidate();
        } else {
            scrollTo(0, targetY);
        }
        // The listener hears only real changes, and a spring-back to the same status stays silent;
        // status changes when the animation starts, not when it ends.
        if (status != target) {
            status = target;
            if (onSlideDetailsListener != null) {
                onSlideDetailsListener.onStatucChanged(target);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's next position and asks for another frame until the
        // animation is over.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /** Whether the view, or a visible view inside it, can still scroll in the direction. */
    private static boolean canScroll(View view, int direction) {
        // Checks the view itself, then each visible descendant depth first, so a scrolling list
        // nested anywhere in the panel counts; direction 1 asks about scrolling further down, -1
        // further up.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}

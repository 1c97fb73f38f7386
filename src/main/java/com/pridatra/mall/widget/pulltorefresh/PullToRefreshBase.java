/*
 * Collapses a header above a vertical child and opens it while the user drags down at the child's
 * top; the release distance then decides between starting a refresh and collapsing again.
 * onInterceptTouchEvent and onTouchEvent share downY and beingDragged, so a drag detected in one
 * continues in the other. The constructor builds the header before asking the subclass for its
 * child, then lets the subclass place the header. startRefresh keeps the header open until
 * onRefreshComplete resets it.
 */
package com.pridatra.mall.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view T under a refresh header. Dragging down while T is scrolled to its top
 * opens the header; releasing it far enough starts a refresh and calls the refresh listener, and
 * onRefreshComplete closes the header again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * canPullStart only tests for DISABLED, so PULL_FROM_START and BOTH pull alike here; BOTH
     * matters only to subclasses that check it.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T refreshableView;
    private final LinearLayout headerLayout;
    private final TextView headerText;
    /**
     * Pull distance in pixels that starts a refresh, 60 dp (120 px at density 2), and also the
     * header height kept while refreshing.
     */
    private final int refreshHeight;
    private final int touchSlop;
    protected Mode mode = Mode.PULL_FROM_START;
    protected boolean pullRefreshEnabled = true;
    protected boolean refreshing;
    private boolean scrollingWhileRefreshing;
    private boolean beingDragged;
    /**
     * Y of the last ACTION_DOWN, set by whichever touch handler sees it; every move is measured
     * from it.
     */
    private float downY;
    protected OnRefreshListener<T> onRefreshListener;
    protected OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (getResources().getDisplayMetrics().density * 60);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        headerText.setTextColor(Color.parseColor("#999999"));
        headerText.setText("下拉刷新");
        headerLayout = new LinearLayout(context);
        // The text starts at height 0, so the header is collapsed; setHeaderHeight later resizes
        // this text, and the header follows it.
        headerLayout.addView(headerText, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        // The child must exist first, because the list subclass adds the header through its own
        // ListView.
        addRefreshHeader(headerLayout);
        // Height 0 with weight 1 gives the child all the space the header leaves.
        addViewInternal(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the header above the refreshable view; list views make it their first row instead. */
    protected void addRefreshHeader(View header) {
        addViewInternal(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected final void addViewInternal(View child, ViewGroup.LayoutParams params) {
        // Goes straight to LinearLayout, so a subclass addView override, such as the scroll view's
        // redirect, cannot reroute the header or the child.
        super.addView(child, -1, params);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        this.scrollingWhileRefreshing = enabled;
    }

    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        headerText.setText("下拉刷新");
    }

    private boolean canPullStart() {
        // A pull needs the child at its top: canScrollVertically(-1) is false only when it cannot
        // scroll further up.
        return mode != Mode.DISABLED && pullRefreshEnabled && !refreshing
                && !refreshableView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing without scrolling enabled, every gesture is taken from the child.
        if (refreshing && !scrollingWhileRefreshing) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the touch slop starts a drag; returning true then
                // sends the rest of the gesture to onTouchEvent.
                if (ev.getY() - downY > touchSlop && canPullStart()) {
                    beingDragged = true;
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down event when a pull could start keeps the following moves coming
                // here when no child took the gesture.
                return canPullStart();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && ev.getY() - downY > touchSlop && canPullStart()) {
                    beingDragged = true;
                }
                if (beingDragged) {
                    // The header grows at half the finger's distance: a 300 px drag gives 150 px,
                    // past a 120 px refreshHeight, so the release label shows; an upward move
                    // clamps to 0.
                    int pull = (int) Math.max(0, (ev.getY() - downY) / 2);
                    setHeaderHeight(pull);
                    headerText.setText(pull >= refreshHeight ? "松开刷新" : "下拉刷新");
                }
                return beingDragged;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Uses the same half-distance test as the move, so the label shown at release
                    // matches the outcome; UP and CANCEL are treated alike.
                    if ((ev.getY() - downY) / 2 >= refreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void startRefresh() {
        // Set before the listeners run, so canPullStart refuses new pulls, and a listener that
        // calls onRefreshComplete at once still closes the header.
        refreshing = true;
        setHeaderHeight(refreshHeight);
        headerText.setText("正在刷新...");
        // When both listeners are set, both are called, the single-method one first.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        if (onRefreshListener2 != null) {
            onRefreshListener2.onPullDownToRefresh(this);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerText.getLayoutParams();
        lp.height = height;
        headerText.setLayoutParams(lp);
    }
}

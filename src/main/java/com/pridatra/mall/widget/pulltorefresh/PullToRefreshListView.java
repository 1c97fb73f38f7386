/*
 * Builds the pull-to-refresh list: the base class supplies a plain ListView, the header goes in as
 * a non-selectable first row, and a non-selectable footer row carries the load-more text. A scroll
 * listener installed on the list checks for the last row on every scroll and then forwards to the
 * caller's listener. A single onRefreshComplete ends both a pull refresh and a page load.
 */
package com.pridatra.mall.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-to-refresh ListView. The refresh header is the list's first row, so item positions in
 * click callbacks are one ahead of the adapter's. With Mode.BOTH and load-more enabled, reaching
 * the last row asks the OnRefreshListener2 for the next page; the footer row shows the load-more
 * state or an end text.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private final Footer footer;
    /**
     * False by default, so loading more stays off until setPullLoadEnable(true).
     */
    private boolean pullLoadEnabled;
    private boolean loadingMore;
    private AbsListView.OnScrollListener onScrollListener;

    /** Footer row of the list; hidden means it takes no space. */
    public static class Footer extends LinearLayout {

        private final TextView textView;

        Footer(Context context) {
            super(context);
            // The text is padded 12 dp above and below and stays hidden until
            // setPullLoadEnable(true) or showEnd shows it.
            int padding = (int) (getResources().getDisplayMetrics().density * 12);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, padding, 0, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor("#999999"));
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            hide();
        }

        public void hide() {
            // Only the text goes GONE; the footer row stays in the list with nothing to measure.
            textView.setVisibility(GONE);
        }

        void show(String text) {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
    }

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new Footer(context);
        refreshableView.addFooterView(footer, null, false);
        // Installed on the ListView itself; setOnScrollListener below only stores a delegate, so
        // callers cannot replace the load-more check.
        refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The counts include the header and footer rows: with first 5, 6 visible and 11 in
                // total, the last row shows and a load is requested; calls with nothing visible
                // are skipped.
                if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMoreIfAllowed();
                }
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected void addRefreshHeader(View header) {
        // Called from the base constructor once refreshableView exists, so the header becomes row
        // 0.
        refreshableView.addHeaderView(header, null, false);
    }

    private void loadMoreIfAllowed() {
        // onScroll fires repeatedly at the bottom, so loadingMore lets one page request through
        // until onRefreshComplete; no load starts during a pull refresh or without an
        // OnRefreshListener2.
        if (mode == Mode.BOTH && pullLoadEnabled && !loadingMore && !refreshing && onRefreshListener2 != null) {
            loadingMore = true;
            footer.show("正在加载...");
            onRefreshListener2.onPullUpToRefresh(this);
        }
    }

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        // The idle text returns only while loading is enabled, and it overwrites a showEnd text
        // set before this call, so end texts belong after onRefreshComplete.
        if (loadingMore) {
            loadingMore = false;
            if (pullLoadEnabled) {
                footer.show("上拉加载更多");
            }
        }
    }

    public Footer getFooter() {
        return footer;
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnabled = enable;
        if (enable) {
            footer.show("上拉加载更多");
        } else {
            footer.hide();
        }
    }

    /**
     * Changes only the footer text; whether reaching the bottom loads more still depends on
     * setPullLoadEnable.
     */
    public void showEnd(String text) {
        footer.show(text);
    }
}

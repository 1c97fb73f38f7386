// Stand-in for the not-served XRecyclerView library (com.jcodecraeer.xrecyclerview, not served on Maven Central): the footer row that shows the load-more hint while more is loading.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {

    static final int STATE_LOADING = 0;
    static final int STATE_COMPLETE = 1;
    static final int STATE_NOMORE = 2;

    private final TextView hintView;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        hintView.setPadding(0, padding, 0, padding);
        addView(hintView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_COMPLETE);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    void setState(int state) {
        hintView.setText(state == STATE_NOMORE ? noMoreHint : loadingHint);
        hintView.setVisibility(state == STATE_COMPLETE ? GONE : VISIBLE);
    }
}

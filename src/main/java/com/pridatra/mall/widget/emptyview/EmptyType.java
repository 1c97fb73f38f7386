package com.pridatra.mall.widget.emptyview;

import com.pridatra.mall.R;

/**
 * Empty-page presets for CommonLoadingView.showEmpty. An empty message falls back to the view's
 * generic no-data text.
 */
public enum EmptyType {
    OPT_DEFAULT(R.drawable.ic_off_the_shelf, "", "");

    public final int icon;
    public final String message;
    public final String messageSub;

    EmptyType(int icon, String message, String messageSub) {
        this.icon = icon;
        this.message = message;
        this.messageSub = messageSub;
    }
}

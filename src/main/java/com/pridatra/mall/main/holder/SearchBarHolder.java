/*
 * Binds the home-page search bar row, which sizes a status-bar placeholder and shows an
 * unread-message badge. refreshUnreadCount is public so the badge can be updated again without a
 * full rebind.
 */
package com.pridatra.mall.main.holder;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.UserManager;

public class SearchBarHolder extends BaseHolder {

    public static SearchBarHolder create(ViewGroup parent) {
        View self = HolderUtils.inflateView(parent, R.layout.main_holder998search);
        return new SearchBarHolder(self);
    }

    View statusBarView;
    TextView unreadCountView;

    public SearchBarHolder(View self) {
        super(self);
        statusBarView = self.findViewById(R.id.statusView);
        unreadCountView = (TextView) self.findViewById(R.id.main_search_unread_count);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        // The placeholder takes the status bar's height so that the bar's content sits below it;
        // below API 23 (M) the placeholder is hidden instead.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight();
        statusBarView.setLayoutParams(params);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            statusBarView.setVisibility(View.GONE);
        refreshUnreadCount();
    }

    public void refreshUnreadCount() {
        // The badge appears only when logged in with a positive count; counts over 99 show "99+",
        // so 150 shows "99+" while 7 shows "7". Otherwise the badge is GONE.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUnreadCount() > 0) {
            unreadCountView.setVisibility(View.VISIBLE);
            if (UserManager.getInstance().getUnreadCount() > 99) {
                unreadCountView.setText("99+");
            } else {
                unreadCountView.setText("" + UserManager.getInstance().getUnreadCount());
            }
        } else
            unreadCountView.setVisibility(View.GONE);
    }
}

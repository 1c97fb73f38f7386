/*
 * Connects AccountManagementActivity's layout to its fields and click handlers. The constructor
 * finds each id in source, casts it into the target's field, and on clickable ids sets a
 * debouncing listener that forwards to onClick or clickDevSecret between tracing hooks. Clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners.
 * unbind nulls the target's view fields and the kept views, and it can run only once.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

/**
 * T lets the same binding serve any subclass of the activity.
 */
public class AccountManagementActivity_ViewBinding<T extends AccountManagementActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View clearCacheView;
    private View finishView;
    private View loginPwdView;
    private View transactionPwdView;
    private View aboutMallView;
    private View devView;

    @UiThread
    public AccountManagementActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with this description if the id is missing; castView then fails if the view is not
        // a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onClick'");
        target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
        clearCacheView = view;
        // The debouncing listener shares one enabled flag across all such listeners. After a
        // click, further clicks on any bound view are dropped until the main thread re-enables the
        // flag, so two rows tapped in the same frame trigger only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Display-only views get a field but no listener and no kept reference.
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_change_login_pwd, "field 'llChangeLoginPwd' and method 'onClick'");
        target.llChangeLoginPwd = Utils.castView(view, R.id.ll_change_login_pwd, "field 'llChangeLoginPwd'", LinearLayout.class);
        loginPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_transaction_pwd, "field 'llChangeTransactionPwd' and method 'onClick'");
        target.llChangeTransactionPwd = Utils.castView(view, R.id.ll_change_transaction_pwd, "field 'llChangeTransactionPwd'", LinearLayout.class);
        transactionPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        // ll_about_mall has no field on the target; it is looked up only to take a click listener.
        view = Utils.findRequiredView(source, R.id.ll_about_mall, "method 'onClick'");
        aboutMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // view_dev forwards to clickDevSecret instead of onClick.
        view = Utils.findRequiredView(source, R.id.view_dev, "method 'clickDevSecret'");
        devView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.clickDevSecret();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llClearCache = null;
        target.tvCacheSize = null;
        target.tvFinish = null;
        target.ivUpdate = null;
        target.llChangeLoginPwd = null;
        target.llChangeTransactionPwd = null;
        target.tvVersionName = null;

        // Each listener captures target, so removing it keeps the views from holding the activity
        // after unbind.
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        loginPwdView.setOnClickListener(null);
        loginPwdView = null;
        transactionPwdView.setOnClickListener(null);
        transactionPwdView = null;
        aboutMallView.setOnClickListener(null);
        aboutMallView = null;
        devView.setOnClickListener(null);
        devView = null;

        // Marks the binding as cleared for the guard above.
        this.target = null;
    }
}

/*
 * Binds the ad splash screen's image and skip text into an AdSplashActivity and routes their
 * clicks. Tapping the image calls onClickAd and tapping skip calls onSkipAd, and neither handler
 * receives the clicked view. unbind clears the fields and listeners and throws if it runs a second
 * time.
 */
package com.pridatra.mall.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class AdSplashActivity_ViewBinding<T extends AdSplashActivity> implements Unbinder {
    protected T target;
    /**
     * Both saved views let unbind reach the listeners after the activity's fields have been
     * nulled.
     */
    private View splashView;
    private View skipView;

    @UiThread
    public AdSplashActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_splash, "field 'ivSplash' and method 'onClickAd'");
        target.ivSplash = Utils.castView(view, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
        splashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClickAd();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // view is reused for the second lookup, which is harmless because splashView already holds
        // the first one.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onSkipAd'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onSkipAd();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivSplash = null;
        target.tvSkip = null;

        // Each listener captures target, so it is removed before the binding drops its own
        // references.
        splashView.setOnClickListener(null);
        splashView = null;
        skipView.setOnClickListener(null);
        skipView = null;

        this.target = null;
    }
}

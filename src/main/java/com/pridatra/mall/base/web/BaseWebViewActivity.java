/*
 * Builds a bare FrameLayout as the content, hides the activity's own top bar, and places the
 * fragment from createWebViewFragment in that frame, then calls afterInitView. The kept fragment
 * reference lets onKeyDown send the back key into the web history first.
 */
package com.pridatra.mall.base.web;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pridatra.mall.base.BaseActivity;

/**
 * Activity that hosts the web fragment of createWebViewFragment; the fragment draws the title
 * bar, and the back key first walks back through the page history.
 */
public abstract class BaseWebViewActivity extends BaseActivity {

    protected BaseWebViewFragment webViewFragment;

    protected abstract boolean needCloseImage();

    public abstract BaseWebViewFragment createWebViewFragment();

    public abstract void afterInitView();

    public abstract String getWebviewUrl();

    public abstract String getActivityTitle();

    @Override
    public void initView(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        // A generated id gives the fragment transaction a container to target without a layout
        // file.
        container.setId(View.generateViewId());
        setContentView(container);
        baseLayout.setTopBarVisibility(false, Build.VERSION.SDK_INT >= 23 && translateStatusBar());
        webViewFragment = createWebViewFragment();
        // commitAllowingStateLoss still commits after the activity state has been saved, where a
        // plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), webViewFragment)
                .commitAllowingStateLoss();
        afterInitView();
    }

    @Override
    public void setData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // webviewCanGoBack itself performs the goBack, so returning true consumes the key while
        // the page steps back. The activity handles back normally only when there is no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewFragment != null && webViewFragment.webviewCanGoBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Builds a FrameLayout holding a BridgeWebView, configures it, and sets up the base title bar from
 * the arguments. It then loads a url or HTML and calls afterInitView. The url field links
 * reloadUrl and view creation: a url set before the view exists is loaded in initView, and one set
 * afterwards is loaded at once. Back, from the title bar or the hosting activity, goes through
 * webviewCanGoBack. onDestroyView tears the WebView down and nulls it so later calls skip it.
 */
package com.pridatra.mall.base.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridatra.mall.base.BaseFragment;

/**
 * Fragment that shows one H5 page in a BridgeWebView with JavaScript on. The arguments from
 * getArgumentsBundle give the url, the title-bar title, whether the title bar and the close
 * image show, and the "webUrl" subclasses share.
 */
public abstract class BaseWebViewFragment extends BaseFragment {

    protected BridgeWebView bridgeWebView;
    private FrameLayout webContainer;
    private String url;

    public static Bundle getArgumentsBundle(String url, String title, boolean showTitleBar, boolean needCloseImage, String webUrl) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("showTitleBar", showTitleBar);
        args.putBoolean("needCloseImage", needCloseImage);
        args.putString("webUrl", webUrl);
        return args;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments read as an empty bundle, so every flag is false and every string is
        // null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        webContainer = new FrameLayout(mBaseContext);
        bridgeWebView = createWebView();
        webContainer.addView(bridgeWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The settings, including the client that takes the title from the page, are applied
        // before any load starts.
        initWebviewSetting(bridgeWebView);

        baseLayout.setTopBarVisibility(args.getBoolean("showTitleBar"), isTranslateStatusBar());
        baseLayout.setTitle(args.getString("title"));
        // With this flag set, the left image finishes the hosting activity at once, whatever the
        // web history holds.
        if (args.getBoolean("needCloseImage")) {
            baseLayout.setLeftImageListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAct().finish();
                }
            });
        }

        // reloadUrl before the view exists wins over the argument
        if (TextUtils.isEmpty(url)) {
            url = args.getString("url");
        }
        // getArgumentsBundle never writes htmlContent; a caller that adds it to the bundle
        // supplies a fallback used only when no url is known.
        String html = args.getString("htmlContent");
        // Load order: the url comes first. Failing that, htmlContent is loaded as a page address
        // if it is an http or https url, and otherwise as an HTML string; for example, "<p>Hi</p>"
        // is rendered directly with no base url. Nothing is loaded if both are empty.
        if (!TextUtils.isEmpty(url)) {
            bridgeWebView.loadUrl(url);
        } else if (URLUtil.isNetworkUrl(html)) {
            bridgeWebView.loadUrl(html);
        } else if (!TextUtils.isEmpty(html)) {
            bridgeWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        afterInitView();
        return webContainer;
    }

    /**
     * Subclasses may return their own BridgeWebView subclass.
     */
    protected BridgeWebView createWebView() {
        return new BridgeWebView(mBaseContext);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebviewSetting(BridgeWebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Without a title argument the page's own title is shown.
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString("title"))) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    baseLayout.setTitle(title);
                }
            });
        }
    }

    protected abstract void afterInitView();

    protected View getWebContainer() {
        return webContainer;
    }

    /**
     * Stores the url even when there is no view yet, so initView loads it instead of the argument
     * url.
     */
    public void reloadUrl(String url) {
        this.url = url;
        if (bridgeWebView != null) {
            bridgeWebView.loadUrl(url);
        }
    }

    /**
     * Goes back one page in the web history; false when there is none.
     */
    public boolean webviewCanGoBack() {
        if (bridgeWebView != null && bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void setListener() {
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title-bar back steps back in the web history, and finishes the activity only
                // when there is no history.
                if (!webviewCanGoBack()) {
                    getAct().finish();
                }
            }
        });
    }

    @Override
    public void initDataDelay() {
    }

    @Override
    public void onDestroyView() {
        if (bridgeWebView != null) {
            // Detaches the WebView before destroying it and nulls the field, so reloadUrl and
            // webviewCanGoBack do nothing once the view is gone.
            webContainer.removeView(bridgeWebView);
            bridgeWebView.destroy();
            bridgeWebView = null;
        }
        super.onDestroyView();
    }
}

/*
 * Shows commodity detail web content in a JsWebViewFragment, using a commodity-specific web view,
 * cache-first loading and a white, top-padded container. newInstance2 stores an isFromDetail flag
 * in the arguments. createWebView later reads that flag, when the base class asks for a web view,
 * to configure the CommodityWebView.
 */
package com.pridatra.mall.shopping.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridatra.mall.R;
import com.pridatra.mall.base.web.JsWebViewFragment;
import com.pridatra.mall.widget.CommodityWebView;

public class ShoppingDetailWebViewFragment extends JsWebViewFragment {

  public static ShoppingDetailWebViewFragment newInstance2(String url, String title, boolean showTitleBar,
      boolean showBackBtn, boolean isFromDetail) {
    ShoppingDetailWebViewFragment fragment = new ShoppingDetailWebViewFragment();
    // The base helper builds the shared arguments with an empty final string; isFromDetail is
    // added on top so createWebView can read it later.
    Bundle bundle = getArgumentsBundle(url, title, showTitleBar, showBackBtn, "");
    bundle.putBoolean("isFromDetail", isFromDetail);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected BridgeWebView createWebView() {
    CommodityWebView webView = new CommodityWebView(mBaseContext);
    // If the fragment has no arguments, or the flag was never put, the view is configured as not
    // coming from the detail screen.
    webView.fromCommodityDetail(getArguments() != null && getArguments().getBoolean("isFromDetail"));
    return webView;
  }

  @Override
  protected void initWebviewSetting(BridgeWebView webView) {
    super.initWebviewSetting(webView);
    // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and goes to the network
    // only when nothing is cached.
    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
  }

  @Override
  protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.initView(inflater, container, savedInstanceState);
    return view;
  }

  @Override
  protected void afterInitView() {
    super.afterInitView();
    // The container may be null, in which case padding and background are left unchanged.
    View contentView = getWebContainer();
    if (contentView != null) {
      int paddingTop = getResources()
          .getDimensionPixelSize(R.dimen.mm80);
      contentView.setBackgroundColor(Color.WHITE);
      // Only the top padding is replaced, by the mm80 dimension converted to pixels; left, right
      // and bottom keep their current values.
      contentView.setPadding(contentView.getPaddingLeft(), paddingTop, contentView.getPaddingRight(),
          contentView.getPaddingBottom());
    }
  }
}

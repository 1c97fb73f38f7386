package com.pridatra.mall.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridatra.mall.AppDriver;
import com.pridatra.mall.me.view.activity.LoginActivity;
import com.pridatra.mall.shopping.detail.ShoppingDetailActivity;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The H5 goods detail talks to the app through the JS bridge handler "shappingmallmessage":
 * a login request logs in and then answers with the user, goods open natively, and a native page
 * this version lacks is answered with a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class JsWebViewFragmentTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    public static BridgeWebView findWebView(View v) {
        if (v instanceof BridgeWebView) {
            return (BridgeWebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BridgeWebView found = findWebView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the page script does: WebViewJavascriptBridge.callHandler("shappingmallmessage", json, cb). */
    private String send(BridgeWebView webView, String json) {
        webView.new NativeBridge().send("shappingmallmessage", json, "cb_1");
        app.settle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void goodsPageBridgeLogsInOpensGoodsAndRefusesUnknownPages() throws Exception {
        AppSettings.setWelcomeShown(false);
        // a person who is not logged in (the login of another test may still be held)
        UserManager.getInstance().logout();
        app = new AppDriver().launch();
        app.idle(1500);
        // the marketing window of the home page opens the goods
        app.tap("iv_dialog_content");
        BridgeWebView webView = findWebView(app.current().getWindow().getDecorView());
        assertNotNull(webView);

        String reply = send(webView, "{\"method\":\"goNative\",\"data\":{\"path\":\"noSuchPage\"}}");
        assertTrue(reply, reply.contains("请到应用市场更新"));

        send(webView, "{\"method\":\"goLogin\",\"data\":{}}");
        assertEquals(LoginActivity.class, app.current().getClass());
        app.type("et_account", "13800138000");
        app.type("et_pwd", "abc123456");
        app.tap("cb_agreement");
        app.tap("tv_login");
        assertEquals(ShoppingDetailActivity.class, app.current().getClass());
        reply = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("10001"));

        send(webView, "{\"method\":\"goCommodityDetail\",\"data\":{\"skuCode\":\"SKU200101\"}}");
        assertEquals(ShoppingDetailActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("熊猫智能电视 55英寸"));
    }
}

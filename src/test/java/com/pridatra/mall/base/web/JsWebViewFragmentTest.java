package com.pridatra.mall.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.me.view.activity.LoginActivity;
import com.pridatra.mall.shopping.detail.ShoppingDetailActivity;
import com.pridatra.mall.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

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

    @Test
    public void goodsPageBridgeLogsInOpensGoodsAndRefusesUnknownPages() throws Exception {
        // a person who is not logged in (the login of another test may still be held)
        UserManager.getInstance().logout();
        app = new AppDriver().launch();
        app.idle(1500);
        app.swipe("vp_guide");
        app.swipe("vp_guide");
        app.tap("立即体验");
        // the marketing window of the home page opens the goods
        app.tap("iv_dialog_content");
        assertEquals(ShoppingDetailActivity.class, app.current().getClass());

        String reply = app.js("shappingmallmessage", "{\"method\":\"goNative\",\"data\":{\"path\":\"noSuchPage\"}}");
        assertTrue(reply, reply.contains("请到应用市场更新"));

        // the page hears back once the person has logged in
        assertNull(app.js("shappingmallmessage", "{\"method\":\"goLogin\",\"data\":{}}"));
        assertEquals(LoginActivity.class, app.current().getClass());
        app.replies();
        app.type("et_account", "13800138000");
        app.type("et_pwd", "abc123456");
        app.tap("cb_agreement");
        app.tap("tv_login");
        assertEquals(ShoppingDetailActivity.class, app.current().getClass());
        String user = String.valueOf(app.replies());
        assertTrue(user, user.contains("10001"));

        app.js("shappingmallmessage", "{\"method\":\"goCommodityDetail\",\"data\":{\"skuCode\":\"SKU200101\"}}");
        assertEquals(ShoppingDetailActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("熊猫智能电视 55英寸"));
    }

    @Test
    public void pageGivenAsHtmlLoadsThatHtml() throws Exception {
        app = new AppDriver().launch();
        app.idle(1500);
        // as the cashier opens a payment form (formHtml)
        CustomWebViewActivity.start(app.current(), null, null, true, "<form id=\"pay\">支付</form>");
        app.settle();
        assertEquals(Collections.singletonList("<form id=\"pay\">支付</form>"), app.pages());
    }
}

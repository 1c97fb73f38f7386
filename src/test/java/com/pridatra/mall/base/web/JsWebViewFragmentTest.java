package com.pridatra.mall.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.checkout.mall.entrance.CheckoutFromMallActivity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.me.view.activity.LoginActivity;
import com.pridatra.mall.shopping.detail.ShoppingDetailActivity;
import com.pridatra.mall.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The H5 goods detail talks to the app through the JS bridge handler "shappingmallmessage":
 * a login request logs in and then answers with the user, goods open natively, and a native page
 * this version lacks is answered with a failure. The goods bought, the cashier's outside pages
 * (UnionPay's form, 先享后付's authorisation) are given as HTML and loaded as such.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the start command's screen: a swipe shows the cashier's last pay types
public class JsWebViewFragmentTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void goodsPageBridgeThenTheCashiersPagesGivenAsHtml() throws Exception {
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

        // bought and paid with UnionPay at the cashier: the server's payment form is given as HTML
        toCashier();
        app.tap("rl_settlement_type");
        app.swipe("rv_settlement_type");
        app.tap("银联支付");
        app.tap("btn_go_pay");
        assertEquals(CustomWebViewActivity.class, app.current().getClass());
        String page = String.valueOf(app.pages());
        assertTrue(page, page.contains("<title>银联支付</title>") && page.contains("金额：¥3299.00"));

        // 先享后付: after the pay password the order's authorisation page, given as HTML
        app.back();
        toCashier();
        app.tap("rl_settlement_type");
        app.tap("先享后付");
        app.tap("btn_go_pay");
        app.type("inputview_dialog", "123456");
        assertEquals(CustomWebViewActivity.class, app.current().getClass());
        page = String.valueOf(app.pages());
        assertTrue(page, page.contains("<title>先享后付授权</title>") && page.contains("金额：¥3299.00"));
    }

    /** From the goods page through the spec picker and the confirmation to the cashier. */
    private void toCashier() {
        app.tap("立即购买");
        app.tap("tv_sku_buy");
        app.tap("确定");
        app.tap("container_ok");
        assertEquals(CheckoutFromMallActivity.class, app.current().getClass());
    }
}

package com.pridatra.mall.checkout.mall.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.checkout.mall.result.CheckoutMallResultActivity;
import com.pridatra.mall.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mall cashier (收银台) after an order is placed: paying it in installments on the credit line,
 * confirmed with the pay password, ends on the payment result.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutFromMallActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void payOrderInInstallmentsWithThePayPassword() throws Exception {
        UserManager.getInstance().logout();
        app = new AppDriver().launch();
        app.idle(1500);
        app.swipe("vp_guide");
        app.swipe("vp_guide");
        app.tap("立即体验");
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            app.back(); // the home page's marketing window
        }
        app.tap("分类");
        app.tap("手机");
        app.tap("熊猫手机 X1 黑色 128G");
        app.tap("立即购买");
        app.tap("tv_sku_buy");
        app.type("et_account", "13800138000");
        app.type("et_pwd", "abc123456");
        app.tap("cb_agreement");
        app.tap("tv_login");
        app.tap("container_ok");
        assertEquals(CheckoutFromMallActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("熊猫分期12期"));
        assertTrue(app.texts().toString(), app.texts().contains("月供267.91元"));

        app.tap("btn_go_pay");
        app.type("inputview_dialog", "111111");
        assertEquals("请输入正确的6位验证码，您今天还有4", ShadowToast.getTextOfLatestToast());
        assertEquals(CheckoutFromMallActivity.class, app.current().getClass());

        app.type("inputview_dialog", "123456");
        assertEquals(CheckoutMallResultActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("商品很快发货"));
    }
}

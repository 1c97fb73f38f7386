package com.pridatra.mall.index.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.index.view.activity.ShoppingListActivity;
import com.pridatra.mall.me.view.activity.LoginActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * A new account's home shows the coupon pop-up, and the goods page its coupons: each received
 * shows under My coupons, where 去使用 lists the goods a coupon is for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall screen shows the whole list
public class ReceiveCouponDialogTest {

    private AppDriver app;

    @After
    public void tearDown() {
        LoginActivityTest.stop(app);
    }

    @Test
    public void homePopUpReceivesCouponShownUnderMyCoupons() throws Exception {
        app = new AppDriver().launch();
        LoginActivityTest.toLogin(app);
        LoginActivityTest.register(app, "13900005555", "abc123456");
        LoginActivityTest.login(app, "13900005555", "abc123456");

        // logged in, the home page reloads behind the Me tab and its pop-up comes up
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        app.tap("iv_receive");
        assertEquals("领取成功！可在个人中心-我的优惠里查看", ShadowToast.getTextOfLatestToast());
        app.idle(1500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the goods page offers its coupons too; a received one lists the goods it is for
        app.tap("分类");
        app.tap("手机");
        app.tap("熊猫手机 X1 黑色 128G");
        app.tap("领券");
        app.tap("立即领取");
        assertTrue(app.toasts().contains("领取成功"));
        app.tap("可用商品");
        assertEquals(ShoppingListActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("熊猫手机 X1 黑色 128G"));
        // back past the coupons, the goods and the phones to the tabs
        app.back();
        app.back();
        app.back();
        app.back();

        app.tap("我的");
        app.tap("优惠券");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("新人礼包 10元", "满1000减50")));
        // turned, as a rotation does, the page keeps its coupons
        app.recreate();
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("新人礼包 10元", "满1000减50")));
        app.tap("去使用");
        assertTrue(app.texts().toString(), app.texts().contains("熊猫手机 X1 黑色 128G"));
    }
}

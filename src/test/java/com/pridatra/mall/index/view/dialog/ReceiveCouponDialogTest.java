package com.pridatra.mall.index.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.me.view.activity.LoginActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new account's home shows the coupon pop-up; receiving puts the coupon under My coupons. */
@RunWith(RobolectricTestRunner.class)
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

        app.tap("我的");
        app.tap("优惠券");
        assertTrue(app.texts().toString(), app.texts().contains("新人礼包 10元"));
    }
}

/*
 * Drives a logged-in user from the home page to the order confirmation of a credit goods, checks
 * the address shown there, then opens the address list and picks another one, expecting the
 * confirmation to come back showing it. Login and shutdown both go through
 * MyBankCardActivityTest's helpers, so setUp and tearDown must stay paired with them.
 */
package com.pridatra.mall.cash.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.me.view.activity.MyBankCardActivityTest;
import com.pridatra.mall.shopping.confirm02.ConfirmOrderAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Picking the delivery address of an order from the address list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall screen shows the whole list
public class AddressManageActivityTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a logged-in session made by the shared helper, so the order below
        // is placed with no login step.
        app = MyBankCardActivityTest.loggedInMe();
    }

    @After
    public void tearDown() {
        MyBankCardActivityTest.stop(app);
    }

    @Test
    public void pickedAddressGoesOnTheOrder() {
        app.tap("首页");
        app.tap("熊猫手机 X1 黑色 128G");
        app.tap("立即购买");
        app.tap("tv_sku_buy");
        app.tap("确定"); // the installment dialog of a credit goods
        assertEquals(ConfirmOrderAct.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().toString().contains("中关村大街1号"));

        app.tap("rl_receiving_address");
        assertEquals(AddressManageActivity.class, app.current().getClass());
        app.tap("北京市北京市朝阳区望京街道望京东路8号");
        assertEquals(ConfirmOrderAct.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().toString().contains("望京东路8号"));
    }
}

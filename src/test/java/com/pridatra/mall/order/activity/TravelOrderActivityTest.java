package com.pridatra.mall.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.me.view.activity.MyBankCardActivityTest;
import com.pridatra.mall.shopping.confirm02.ConfirmOrderAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Booking a trip from the home page's 旅游出行: the traveller picked (their household changed on
 * the way, in the area sheet that stops at the city), the contact and the agreement, to the order
 * confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelOrderActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        MyBankCardActivityTest.stop(app);
    }

    @Test
    public void tripIsBookedForAPickedTraveller() throws Exception {
        app = MyBankCardActivityTest.loggedInMe();
        app.tap("首页");
        app.tap("旅游出行");
        app.tap("跟团游");
        app.tap("云南昆明大理丽江6日游");

        app.tap("立即购买");
        app.tap("tv_sku_buy");
        assertEquals(TravelOrderActivity.class, app.current().getClass());
        // the trip's name heads its slogan; none of the one booked traveller is picked yet
        assertEquals("云南昆明大理丽江6日游", ((TextView) app.find("tv_title")).getText().toString());
        assertEquals("双飞 含酒店 跟团游", ((TextView) app.find("tv_title_keyword")).getText().toString());
        assertEquals("0/1", ((TextView) app.find("tv_select_travel")).getText().toString());
        app.tap("选择出行人");
        assertEquals(TravelManageActivity.class, app.current().getClass());
        app.tap("iv_travel_edit");
        assertEquals(AddTravelActivity.class, app.current().getClass());
        app.tap("ll_household");
        app.tap("北京市");
        // back to the provinces through the first tab, then another way down to a city
        app.tap("widget_city_tab_province");
        app.tap("广东省");
        app.tap("深圳市");
        assertEquals("广东省深圳市", ((TextView) app.find("tv_household_name")).getText().toString());
        app.tap("下一步");
        assertEquals(TravelManageActivity.class, app.current().getClass());
        app.tap("iv_travel_edit");
        assertEquals("广东省深圳市", ((TextView) app.find("tv_household_name")).getText().toString());
        app.back();

        app.tap("cb_select");
        app.tap("完成");
        assertEquals(TravelOrderActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("张三"));
        app.type("et_travel_name", "张三");
        app.type("et_phone", "13800138000");
        app.tap("下一步");
        assertTrue(app.toasts().contains("请先勾选用户协议"));
        app.tap("cb_agreement");
        app.tap("下一步");
        assertEquals(ConfirmOrderAct.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("云南昆明大理丽江6日游"));
        assertTrue(app.texts().toString(), app.texts().contains("实付款 ¥ 3680.00"));
    }
}

package com.pridatra.mall.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.AppDriver;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.LoginResponse;
import com.pridatra.mall.utils.PasswordEncoder;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.me.view.activity.OrderTraceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Order detail of a logged-in user's seeded orders: what it shows, cancelling an unpaid order, and
 * following the logistics of a shipped one.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().launch();
        app.idle(1500);
        // The login screen's own path is another area's and breaks now (risk info → Tencent location
        // stand-in fails to load): log in through the app's AuthApi call and keep the user as
        // LoginActivity.showLogin does.
        AuthApi.login(app.current(), "13800138000", PasswordEncoder.encode("abc123456"), "", "",
                new BaseRequestAgent.ResponseListener<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        UserManager.getInstance().saveUserInfo(response.data);
                    }

                    @Override
                    public void onError(BaseBean error) {
                    }
                });
        app.settle();
        assertTrue(UserManager.getInstance().isLogin());
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void childOrderShowsItemsAndCancels() {
        OrderDetailChildActivity.start(app.current(), "SC202406010001");
        app.settle();
        assertEquals(OrderDetailChildActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("SC202406010001"));
        assertTrue(app.texts().toString(), app.texts().contains("去支付"));
        assertTrue(app.texts().toString(), app.texts().contains("× 1")); // the item row

        app.tap("取消订单");
        app.tap("确定");
        assertFalse(app.texts().toString(), app.texts().contains("去支付"));
        assertFalse(app.texts().contains("取消订单"));
        // opened again, the order comes back from the server cancelled
        OrderDetailChildActivity.start(app.current(), "SC202406010001");
        app.settle();
        assertFalse(app.texts().toString(), app.texts().contains("取消订单"));
    }

    @Test
    public void traceOrderOpensLogistics() {
        OrderDetailActivity.start(app.current(), "SC202405100003");
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("SC202405100003"));
        app.tap("查看物流");
        assertEquals(OrderTraceActivity.class, app.current().getClass());
    }
}

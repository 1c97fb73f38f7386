package com.pridatra.mall.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.base.web.JsWebViewFragmentTest;
import com.pridatra.mall.loan.CreditTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The H5 order center asks for the legacy bill through the JS bridge (goRepayment); its
 * "交易查询" lists the loan contracts.
 */
@RunWith(RobolectricTestRunner.class)
public class RepaymentActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void bridgeOpensLegacyBillAndItsContracts() throws Exception {
        app = CreditTab.open();
        app.tap("我的");
        app.tap("全部订单");
        JsWebViewFragmentTest.findWebView(app.current().getWindow().getDecorView()).new NativeBridge()
                .send("shappingmallmessage", "{\"method\":\"goRepayment\",\"data\":{}}", "cb_1");
        app.settle();
        assertEquals(RepaymentActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("本月待还"));

        app.tap("交易查询");
        assertEquals(TransactionSearchActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("1999.00"));
    }
}
